/*
 * Holds typed, non-null references to a layout's views: a ProgressBar, a RecyclerView, a
 * SwipeRefreshLayout and two TextViews for load-more and no-result states. A concrete subclass
 * resolves each view and passes it to the constructor, which assigns each final field once.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentStoryBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar prLoadingBar;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout swiperefresh;
    @NonNull
    public final TextView tvLoadMore;
    @NonNull
    public final TextView tvNoResult;

    public FragmentStoryBinding(Object obj, View view, int i, ProgressBar pr_loadingBar, RecyclerView rv_list, SwipeRefreshLayout swiperefresh, TextView tv_loadMore, TextView tv_noResult) {
        super(obj, view, i);
        this.prLoadingBar = pr_loadingBar;
        this.rvList = rv_list;
        this.swiperefresh = swiperefresh;
        this.tvLoadMore = tv_loadMore;
        this.tvNoResult = tv_noResult;
    }
}
