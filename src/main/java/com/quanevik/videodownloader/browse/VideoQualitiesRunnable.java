/*
 * Runnable that copies a fetched quality list and title into the fragment's fields and then calls
 * openVideoQuality(false). The fields are set before that call.
 */
package com.quanevik.videodownloader.browse;

import java.util.List;

public final class VideoQualitiesRunnable implements Runnable {
    public final BrowseWebViewFragment fragment;
    public final List qualities;
    public final String title;

    @Override
    public final void run() {
        fragment.videoQualities = qualities;
        fragment.videoTitle = title;
        fragment.openVideoQuality(false);
    }
    public VideoQualitiesRunnable(BrowseWebViewFragment fragment, List qualities, String title) {
        this.fragment = fragment;
        this.qualities = qualities;
        this.title = title;
    }
}
