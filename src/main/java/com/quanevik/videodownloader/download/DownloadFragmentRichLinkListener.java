package com.quanevik.videodownloader.download;

import io.github.ponnamkarthik.richlinkpreview.RichLinkListener;

/**
 * Keeps the fragment and the URL whose rich preview is being fetched.
 */
public final class DownloadFragmentRichLinkListener implements RichLinkListener {
    public final DownloadFragment fragment;
    public final String url;

    public DownloadFragmentRichLinkListener(DownloadFragment downloadFragment, String url) {
        this.fragment = downloadFragment;
        this.url = url;
    }
}
