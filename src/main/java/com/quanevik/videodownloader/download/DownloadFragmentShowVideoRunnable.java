/*
 * Plays a fetched video in the fragment and then offers to save it. It shows the URI, records the
 * title, wraps the URI and MIME type in a VideoQuality, and opens the name-and-path sheet with the
 * title, video type and quality as arguments, with the fragment acting as the sheet's callback.
 */
package com.quanevik.videodownloader.download;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quanevik.videodownloader.model.VideoQuality;

public final class DownloadFragmentShowVideoRunnable implements Runnable {
    public final DownloadFragment fragment;
    public final String mime;
    public final String title;
    public final Uri uri;
    public final String videoType;

    @Override
    public final void run() {
        this.fragment.showVideo(this.uri);
        this.fragment.videoTitle = this.title;
        VideoQuality quality = new VideoQuality();
        // Only url and mime are set; the other quality fields keep their defaults.
        quality.url = this.uri.toString();
        quality.mime = this.mime;
        Bundle bundle = new Bundle();
        bundle.putString("titleExtra", this.fragment.videoTitle);
        bundle.putString("videoTypeExtra", this.videoType);
        bundle.putParcelable("videoQualityExtra", quality);
        NamePathSheetFragment namePathSheet = new NamePathSheetFragment();
        namePathSheet.setArguments(bundle);
        namePathSheet.sheetsCallback = this.fragment;
        // The sheet is not shown once the activity is gone or finishing, and any exception from
        // show is printed, so the video still plays even if the sheet never appears.
        try {
            if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                FragmentManager fragmentManager = this.fragment.getFragmentManager();
                if (fragmentManager != null) {
                    namePathSheet.show(fragmentManager, namePathSheet.getTag());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DownloadFragmentShowVideoRunnable(DownloadFragment downloadFragment, Uri uri, String title, String mime, String videoType) {
        this.fragment = downloadFragment;
        this.uri = uri;
        this.title = title;
        this.mime = mime;
        this.videoType = videoType;
    }
}
