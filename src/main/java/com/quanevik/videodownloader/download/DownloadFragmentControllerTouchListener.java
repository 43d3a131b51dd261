package com.quanevik.videodownloader.download;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Same as the video view's touch listener: every event goes to the detector and is marked consumed.
 */
public final class DownloadFragmentControllerTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector's result is ignored. Every event is consumed even when no gesture matches,
        // so the view's own clicks never fire.
        this.detector.onTouchEvent(motionEvent);
        // Consuming the down event is what lets the detector see the rest of the gesture.
        return true;
    }

    public DownloadFragmentControllerTouchListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }
}
