/*
 * Requests the external storage write permission and hands the result to a ClipboardPasteHandler
 * for the fragment. The clicked view is unused, so onClick also works with null, which is how the
 * clear-text callback calls it.
 */
package com.quanevik.videodownloader.download;

import android.view.View;

import com.quanevik.videodownloader.ads.AdsUtils;

public final class DownloadFragmentStoragePermissionClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        AdsUtils.checkPermission(this.fragment.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE",
                new ClipboardPasteHandler(this.fragment));
    }

    public DownloadFragmentStoragePermissionClickListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
