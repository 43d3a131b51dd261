/*
 * Starts the download once permission is granted for a name/path sheet. For YouTube items it
 * downloads the video and, when an audio URI is present, a separate audio stream. It then creates
 * an empty file in the cache directory named from the values those downloadFile calls return.
 * Other sources start a single download. In both cases the sheet's download button is re-enabled
 * and an ad is shown if the activity is still alive.
 */
package com.quanevik.videodownloader.download;

import android.net.Uri;

import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.permission.PermissionHandler;

import java.io.File;
import java.io.IOException;

public class NamePathPermissionHandler implements PermissionHandler {
    private final NamePathSheetFragment fragment;
    private final Uri videoUri;
    private final String videoTitle;
    private final String extension;
    private final Uri finalAudioUri;
    private final String audioExtension;

    public NamePathPermissionHandler(NamePathSheetFragment fragment, Uri videoUri, String videoTitle, String extension, Uri finalAudioUri, String audioExtension) {
        this.fragment = fragment;
        this.videoUri = videoUri;
        this.videoTitle = videoTitle;
        this.extension = extension;
        this.finalAudioUri = finalAudioUri;
        this.audioExtension = audioExtension;
    }

    @Override
    public void onGranted() {
        // fragment.videoSource must be non-null, since equals is called on it below.
        String videoSource = fragment.videoSource;
        String videoUrl = videoUri.toString();
        fragment.download_btn.setEnabled(true);
        if (videoSource.equals("YouTube")) {
            boolean trueOrFalse = false;
            String downloadId = "" + AdsUtils.downloadFile(videoUri.toString(),
                    videoTitle,
                    extension,
                    fragment.getContext(),
                    trueOrFalse);
            // Builds the marker name: if the video call returns 12 and the audio call returns 13,
            // the result is '12_false-13_true'; without audio it stays '12_false-'.
            downloadId += "_" + trueOrFalse;
            downloadId += "-";

            trueOrFalse = true;
            // A null or empty audio URI means only the video stream is downloaded.
            if (finalAudioUri != null && !finalAudioUri.toString().isEmpty()) {
                downloadId += AdsUtils.downloadFile(finalAudioUri.toString(),
                        videoTitle,
                        audioExtension,
                        fragment.getContext(),
                        trueOrFalse);
                downloadId += "_" + trueOrFalse;
            }


            // Marker file in the cache dir named after the download ids
            if (fragment.getContext() != null) {
                File youtubeDlDir = new File(fragment.getContext().getCacheDir().getAbsolutePath() + "/" + downloadId);

                try {
                    // A failure to create the marker is printed and does not stop the ad step
                    // below.
                    youtubeDlDir.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        } else {
            AdsUtils.downloadFile(videoUrl,
                    videoTitle,
                    extension,
                    fragment.getContext(),
                    false);
        }
        // No ad is shown when the fragment is detached or its activity is finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing())
            AdsUtils.showRewardedOrInterstitialAds(fragment.getActivity());
    }

    @Override
    public void onDenied() {

    }
}
