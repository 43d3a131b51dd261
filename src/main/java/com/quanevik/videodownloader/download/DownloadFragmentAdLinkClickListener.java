/*
 * Handles a tap on an ad link: it logs an "ad_link_value_click" analytics event with the URL
 * stored under "content_type", then asks the system to open that URL with a VIEW intent started
 * from the fragment.
 */
package com.quanevik.videodownloader.download;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.quanevik.videodownloader.ads.AdsUtils;

public final class DownloadFragmentAdLinkClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;
    public final String url;

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", this.url);
        // The event is sent before the launch attempt, so it is logged even when no app can open
        // the link.
        AdsUtils.sendEvent(this.fragment.getContext(), "ad_link_value_click", bundle);
        // A link that no app can open is left unopened.
        try {
            this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public DownloadFragmentAdLinkClickListener(DownloadFragment downloadFragment, String url) {
        this.fragment = downloadFragment;
        this.url = url;
    }
}
