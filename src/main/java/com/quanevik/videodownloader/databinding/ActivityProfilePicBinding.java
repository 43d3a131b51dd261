/*
 * Holds typed, non-null references to a layout's views: a full-size ImageView, a close ImageView
 * and three FloatingActionButtons. A concrete subclass resolves each view and passes it in, and
 * the constructor assigns each final field once.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityProfilePicBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imClose;
    @NonNull
    public final FloatingActionButton imDownload;
    @NonNull
    public final ImageView imFullViewImage;
    @NonNull
    public final FloatingActionButton imRepost;
    @NonNull
    public final FloatingActionButton imShare;

    public ActivityProfilePicBinding(Object obj, View view, int i, LinearLayout ad_container_bottom, ImageView im_close, FloatingActionButton im_download, ImageView im_fullViewImage, FloatingActionButton im_repost, FloatingActionButton im_share, LinearLayout lnr_footer) {
        super(obj, view, i);
        this.imClose = im_close;
        this.imDownload = im_download;
        this.imFullViewImage = im_fullViewImage;
        this.imRepost = im_repost;
        this.imShare = im_share;
    }
}
