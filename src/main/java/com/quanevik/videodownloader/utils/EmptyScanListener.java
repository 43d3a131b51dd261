/*
 * A scan-completion callback that ignores its result, shared through one static instance so
 * callers need not allocate their own.
 */
package com.quanevik.videodownloader.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final EmptyScanListener INSTANCE = new EmptyScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
