package com.quanevik.videodownloader.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Stateless shared instance; completed scans need no follow-up.
     */
    public static final EmptyScanListener2 INSTANCE = new EmptyScanListener2();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
