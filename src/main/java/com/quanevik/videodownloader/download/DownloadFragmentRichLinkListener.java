/*
 * Listens for taps on a rich link preview and opens the URL it was built with through AdsUtils and
 * the fragment's context, ignoring the view and metadata it receives.
 */
package com.quanevik.videodownloader.download;

import android.view.View;

import com.quanevik.videodownloader.ads.AdsUtils;

import io.github.ponnamkarthik.richlinkpreview.MetaData;
import io.github.ponnamkarthik.richlinkpreview.RichLinkListener;

public final class DownloadFragmentRichLinkListener implements RichLinkListener {
    public final DownloadFragment fragment;
    public final String url;

    public DownloadFragmentRichLinkListener(DownloadFragment downloadFragment, String url) {
        this.fragment = downloadFragment;
        this.url = url;
    }

    @Override
    public void onClicked(View view, MetaData meta) {
        AdsUtils.openLink(fragment.getContext(), url);
    }
}
