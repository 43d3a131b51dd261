/*
 * Holds typed, non-null references to a layout's views: a TabLayout, a ViewPager, top and bottom
 * banner containers, and the binding of an included header layout. A concrete subclass resolves
 * each of them and passes them in, and the constructor assigns each final field once.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityStoryFeedDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomBannerContainer;
    @NonNull
    public final LayoutHeaderBinding head;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final LinearLayout topBannerContainer;
    @NonNull
    public final ViewPager viewpager;

    /**
     * obj and i go unchanged to ViewDataBinding. The other arguments must already be resolved,
     * since the fields are final.
     */
    public ActivityStoryFeedDetailBinding(Object obj, View view, int i, RelativeLayout rl_tab, LinearLayout bottom_banner_container, LayoutHeaderBinding head, TabLayout tabs, LinearLayout top_banner_container, ViewPager viewpager) {
        super(obj, view, i);
        this.bottomBannerContainer = bottom_banner_container;
        this.head = head;
        this.tabs = tabs;
        this.topBannerContainer = top_banner_container;
        this.viewpager = viewpager;
    }
}
