/*
 * Holds typed, non-null references to a layout's views: two RecyclerViews, top and bottom ad
 * containers, a DrawerLayout, a ProgressBar, a SwipeRefreshLayout and the binding of an included
 * header layout. A concrete subclass resolves each of them and passes them to the constructor,
 * which assigns each final field once.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityMainInstaBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView RVTimelineList;
    @NonNull
    public final RecyclerView RVUserList;
    @NonNull
    public final LinearLayout adContainerBottom;
    @NonNull
    public final LinearLayout adContainerTop;
    @NonNull
    public final DrawerLayout drawer;
    /**
     * A nested binding rather than a view. The header's own views are reached through that
     * binding's fields, and its rebinds are tied to this binding.
     */
    @NonNull
    public final LayoutHeaderBinding head;
    @NonNull
    public final ProgressBar prLoadingBar;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * obj and i go unchanged to ViewDataBinding. All other arguments must be resolved before this
     * call, since the fields are final.
     */
    public ActivityMainInstaBinding(Object obj, View view, int i, RecyclerView rVTimelineList, RecyclerView rVUserList, LinearLayout adContainerBottom, LinearLayout adContainerTop, DrawerLayout drawer, LayoutHeaderBinding head, ProgressBar prLoadingBar, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, i);
        this.RVTimelineList = rVTimelineList;
        this.RVUserList = rVUserList;
        this.adContainerBottom = adContainerBottom;
        this.adContainerTop = adContainerTop;
        this.drawer = drawer;
        this.head = head;
        this.prLoadingBar = prLoadingBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
