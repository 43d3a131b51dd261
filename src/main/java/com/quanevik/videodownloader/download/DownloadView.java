/*
 * Callbacks a view offers to preview a video Uri and offer quality choices under a title.
 */
package com.quanevik.videodownloader.download;

import android.net.Uri;

import com.quanevik.videodownloader.model.VideoQuality;

import java.util.List;

public interface DownloadView {

    void showVideo(Uri uri);

    void showCustomizedQualityDialog(List<VideoQuality> videoQualities, String title);
}
