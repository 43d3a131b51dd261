/*
 * Gives typed, non-null access to the views of a header layout, such as the back and menu icons,
 * the profile image and the name texts, assigning each one once in the constructor from views
 * supplied by a subclass.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutHeaderBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout head;

    @NonNull
    public final ImageView imBack;

    @NonNull
    public final CircleImageView imHeadImage;

    @NonNull
    public final ImageView imInfo;

    @NonNull
    public final ImageView imMenu;

    @NonNull
    public final TextView tvHeadName;

    @NonNull
    public final TextView tvHeadUserName;

    /**
     * Nine views are passed positionally after the three base arguments. With two RelativeLayout,
     * three ImageView and three TextView parameters, a reordered caller would still compile, so
     * the order must match the subclass casts.
     */
    public LayoutHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout RLHeadProfile
        , RelativeLayout head
        , ImageView imBack
        , CircleImageView imHeadImage
        , ImageView imInfo
        , ImageView imMenu
        , TextView tvHeadName
        , TextView tvHeadUserName
        , TextView tvHeaderTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.head = head;
        this.imBack = imBack;
        this.imHeadImage = imHeadImage;
        this.imInfo = imInfo;
        this.imMenu = imMenu;
        this.tvHeadName = tvHeadName;
        this.tvHeadUserName = tvHeadUserName;
    }
}
