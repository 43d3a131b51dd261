/*
 * Starts a download from the name-and-path sheet. It builds file extensions from the selected
 * quality's MIME type and audio extension, parses the video URL and the optional audio URL, and
 * passes them with the entered file name to a NamePathPermissionHandler behind the storage write
 * permission check. It then dismisses the sheet and sends a "start_download" analytics event
 * describing the media.
 */
package com.quanevik.videodownloader.download;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.quanevik.videodownloader.ads.AdsUtils;

public final class NamePathSheetFragmentDownloadClickListener implements View.OnClickListener {
    public final NamePathSheetFragment fragment;

    @Override
    public final void onClick(View view) {
        // Extensions get a leading dot, so the mime "mp4" becomes ".mp4".
        String extension = "." + this.fragment.selectedQuality.getMime();
        String audioExtension = "." + this.fragment.selectedQuality.audioExt;
        Uri videoUri = Uri.parse(this.fragment.selectedQuality.url);
        String audioUrl = this.fragment.selectedQuality.audioUrl;
        // Audio is optional: with no audioUrl the handler receives a null audio URI.
        Uri audioUri = audioUrl != null ? Uri.parse(audioUrl) : null;
        // A null input is filled with the current time in milliseconds so the file has a name;
        // empty text is kept as it is.
        if (this.fragment.file_name_input.getText() == null) {
            this.fragment.file_name_input.setText("" + System.currentTimeMillis());
        }
        String fileName = this.fragment.file_name_input.getText().toString();
        AdsUtils.checkPermission(this.fragment.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE",
                new NamePathPermissionHandler(this.fragment, videoUri, fileName, extension, audioUri, audioExtension));
        this.fragment.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("media_title", fileName);
        bundle.putString("media_source", this.fragment.videoSource);
        bundle.putString("media_type", this.fragment.media_type.getText().toString());
        bundle.putString("media_size", this.fragment.file_size.getText().toString());
        bundle.putString("media_quality", this.fragment.media_quality.getText().toString());
        // The origin screen and the network type are added only when a callback and a context
        // exist.
        SheetsCallback sheetsCallback = this.fragment.sheetsCallback;
        if (sheetsCallback != null) {
            bundle.putString("download_origin", sheetsCallback.getScreenName());
        }
        if (this.fragment.getContext() != null) {
            bundle.putString("network_type", AdsUtils.getNetworkClass(this.fragment.getContext()));
        }
        AdsUtils.sendEvent(this.fragment.getContext(), "start_download", bundle);
    }

    public NamePathSheetFragmentDownloadClickListener(NamePathSheetFragment namePathSheetFragment) {
        this.fragment = namePathSheetFragment;
    }
}
