/*
 * Forwards every touch on the video view to a gesture detector and always returns true, so the
 * event counts as consumed and the detector receives the whole gesture sequence.
 */
package com.quanevik.videodownloader.download;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class DownloadFragmentVideoTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.detector.onTouchEvent(motionEvent);
        return true;
    }

    public DownloadFragmentVideoTouchListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }
}
