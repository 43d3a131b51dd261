/*
 * Holds the image views and main layout of a file list item as non-null final fields, set once by
 * the constructor from views a subclass passes in.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemsFileViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCameraIcon;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final RelativeLayout rlMain;

    /**
     * Both ImageView arguments share a type, so the subclass must keep them in this order.
     */
    public ItemsFileViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCameraIcon
        , ImageView ivImage
        , RelativeLayout rlMain
        , TextView tvFileName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCameraIcon = ivCameraIcon;
        this.ivImage = ivImage;
        this.rlMain = rlMain;
    }
}
