/*
 * Reloads the browse fragment's web view when the user pulls down on the SwipeRefreshLayout,
 * refreshing whatever page the web view currently shows.
 */
package com.quanevik.videodownloader.browse;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BrowseWebViewFragment fragment;

    @Override
    public final void onRefresh() {
        fragment.browse_web_view.reload();
    }

    public SwipeRefreshListener(BrowseWebViewFragment BrowseWebViewFragment) {
        this.fragment = BrowseWebViewFragment;
    }
}
