/*
 * A scan-completion callback with an empty body, so a finished media scan triggers nothing.
 */
package com.quanevik.videodownloader.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
