package com.quanevik.videodownloader.browse;

import java.util.List;

/**
 * Hands fetched qualities and a title to the fragment, then opens the quality picker.
 */
public final class VideoQualitiesRunnable implements Runnable {
    public final BrowseWebViewFragment fragment;
    public final List qualities;
    public final String title;

    @Override
    public final void run() {
        BrowseWebViewFragment fragment = this.fragment;
        List list = this.qualities;
        String videoId = this.title;
        // The fields are set before openVideoQuality so the picker reads the new values.
        fragment.videoQualities = list;
        fragment.videoTitle = videoId;
        fragment.openVideoQuality(false);
    }
    public VideoQualitiesRunnable(BrowseWebViewFragment fragment, List list, String list2) {
        this.fragment = fragment;
        this.qualities = list;
        this.title = list2;
    }
}
