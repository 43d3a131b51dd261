/*
 * Holds typed, non-null references to a layout's views: a ViewPager, a LinearLayout of slider
 * dots, a close ImageView, three FloatingActionButtons and a bottom ad container. A concrete
 * subclass finds these views and passes them to the constructor. The constructor assigns each
 * final field once, so callers read the views directly instead of looking them up by id.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityFullViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout SliderDots;
    @NonNull
    public final LinearLayout adContainerBottom;
    @NonNull
    public final ImageView imClose;
    @NonNull
    public final FloatingActionButton imDownload;
    @NonNull
    public final FloatingActionButton imRepost;
    @NonNull
    public final FloatingActionButton imShare;
    @NonNull
    public final ViewPager vpView;

    public ActivityFullViewBinding(Object obj, View view, int i, LinearLayout slider_dots, LinearLayout ad_container_bottom, ImageView im_close, FloatingActionButton im_download, FloatingActionButton im_repost, FloatingActionButton im_share, LinearLayout lnr_footer, ViewPager vp_view) {
        super(obj, view, i);
        this.SliderDots = slider_dots;
        this.adContainerBottom = ad_container_bottom;
        this.imClose = im_close;
        this.imDownload = im_download;
        this.imRepost = im_repost;
        this.imShare = im_share;
        this.vpView = vp_view;
    }
}
