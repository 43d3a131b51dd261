/*
 * A scan-completion callback exposed as a single shared static instance, whose callback does
 * nothing when a media scan finishes.
 */
package com.quanevik.videodownloader.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class RenamedFileScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final RenamedFileScanListener INSTANCE = new RenamedFileScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
