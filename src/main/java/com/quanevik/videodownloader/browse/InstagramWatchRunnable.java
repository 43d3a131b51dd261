package com.quanevik.videodownloader.browse;

public final class InstagramWatchRunnable implements Runnable {
    public final BrowseWebViewFragment fragment;

    @Override
    public final void run() {
        // Fails if foundedVideo is null when the runnable runs.
        fragment.showDownloadWatchDialog(fragment.foundedVideo.link, "Instagram");
    }

    public InstagramWatchRunnable(BrowseWebViewFragment fragment) {
        this.fragment = fragment;
    }
}
