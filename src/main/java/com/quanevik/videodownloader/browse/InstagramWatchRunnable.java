package com.quanevik.videodownloader.browse;

public final class InstagramWatchRunnable implements Runnable {
    public final BrowseWebViewFragment$3$1 host;

    @Override
    public final void run() {
        // Reaches the fragment through the enclosing instances of the host; fails if foundedVideo
        // is null when the runnable runs.
        BrowseWebViewFragment fragment = this.host.this$1.this$0;
        fragment.showDownloadWatchDialog(fragment.foundedVideo.link, "Instagram");
    }

    public InstagramWatchRunnable(BrowseWebViewFragment$3$1 host) {
        this.host = host;
    }
}
