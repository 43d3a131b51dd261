/*
 * Stores a fetched quality list and title in the fragment, then opens its quality picker. The
 * fields are set before the call so the fragment already holds them when the picker opens.
 */
package com.quanevik.videodownloader.download;

import java.util.List;

public final class DownloadFragmentOpenQualityRunnable implements Runnable {
    public final DownloadFragment fragment;
    public final String videoTitle;
    public final List videoQualities;

    @Override
    public final void run() {
        this.fragment.videoQualities = this.videoQualities;
        this.fragment.videoTitle = this.videoTitle;
        // This call passes false, while the quality button on the name sheet passes true.
        this.fragment.openVideoQuality(false);
    }

    public DownloadFragmentOpenQualityRunnable(DownloadFragment downloadFragment, List videoQualities, String videoTitle) {
        this.fragment = downloadFragment;
        this.videoQualities = videoQualities;
        this.videoTitle = videoTitle;
    }
}
