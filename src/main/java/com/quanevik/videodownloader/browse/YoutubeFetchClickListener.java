/*
 * Handles the browse screen's fetch button when the fragment's videoType is "YouTube"; for any
 * other type the click does nothing. On a watch page it starts a YtDownloadManager fetch if
 * AdsUtils.ytEnabledByBonus() allows it, otherwise it shows a not-supported message, and it logs a
 * fetch event either way. On other YouTube pages it asks the user to open a video's details.
 */
package com.quanevik.videodownloader.browse;

import android.os.Bundle;
import android.view.View;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.yt.YtDownloadManager;

public final class YoutubeFetchClickListener implements View.OnClickListener {
    public final BrowseWebViewFragment fragment;

    @Override
    public final void onClick(View view) {
        String currentWebUrl = fragment.browse_web_view.getUrl();
        if ("YouTube".equals(fragment.videoType)) {
            // A URL such as ".../watch?v=abc" passes; a page without "watch?" in it, or a null
            // URL, gets the go-to-details message.
            if (null != currentWebUrl && currentWebUrl.contains("watch?")) {
                Bundle bundle = new Bundle();
                bundle.putString("media_source", fragment.videoType);

                if (AdsUtils.ytEnabledByBonus()) {
                    bundle.putBoolean("yt_enabled",true);
                    YtDownloadManager ytDownloadManager = new YtDownloadManager(fragment.getContext(),
                                    fragment.browse_web_view.getUrl(), fragment);
                    ytDownloadManager.fetchYt();
                } else {
                    bundle.putBoolean("yt_enabled",false);
                    fragment.showMessage(fragment.getString(R.string.not_supported));
                }
                // The event is sent in both branches, and yt_enabled tells them apart.
                AdsUtils.sendEvent(fragment.getContext(), "fetch_video_browse", bundle);
            } else {
                fragment.showMessage(fragment.getString(R.string.not_supported_go_details));
            }
        }
    }

    public YoutubeFetchClickListener(BrowseWebViewFragment fragment) {
        this.fragment = fragment;
    }
}
