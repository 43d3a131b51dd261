/*
 * Confirm action for a found video link. It decodes a few percent-escapes in the link, wraps the
 * result as an mp4 VideoQuality and passes it to the fragment's name-and-path sheet, with the
 * current time in milliseconds as the name. It then logs a fetch event and dismisses the dialog.
 */
package com.quanevik.videodownloader.browse;

import android.content.DialogInterface;
import android.os.Bundle;

import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.model.VideoQuality;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class VideoLinkConfirmListener implements DialogInterface.OnClickListener {
    public final BrowseWebViewFragment fragment;
    public final String link;
    public final String videoType;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(fragment);
        Map<String, String> params = new HashMap<>();
        params.put("video_type",videoType);
        String url_new = link.replaceAll("%3A", ":")
                .replaceAll("%2F", "/")
                .replaceAll("%3F", "?")
                .replaceAll("%3D", "=")
                .replaceAll("%26", "&");
        VideoQuality q = new VideoQuality();
        q.url = url_new;
        q.mime = "mp4";
        fragment.openNamePathSheet(q, System.currentTimeMillis() + "", videoType);

        Bundle bundle = new Bundle();
        bundle.putString("media_source", videoType);
        bundle.putString("media_link", url_new);
        // The event records the decoded link, not the raw one.
        AdsUtils.sendEvent(fragment.getContext(), "fetch_video_browse", bundle);
        dialogInterface.dismiss();
    }

    public VideoLinkConfirmListener(BrowseWebViewFragment fragment, String videoType, String link) {
        this.fragment = fragment;
        this.videoType = videoType;
        this.link = link;
    }
}
