package com.quanevik.videodownloader.download;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Same as the first touch listener: every event goes to the detector and is marked consumed.
 */
public final class DownloadFragmentTouchListener2 implements View.OnTouchListener {
    public final GestureDetector detector;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.detector.onTouchEvent(motionEvent);
        // Consuming the down event is what lets the detector see the rest of the gesture.
        return true;
    }

    public DownloadFragmentTouchListener2(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }
}
