package com.quanevik.videodownloader.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandAnimation extends Animation {
    public final int targetHeight;
    public final View v;

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    public ExpandAnimation(View view, int targetHeight) {
        this.v = view;
        this.targetHeight = targetHeight;
    }

    // Grows the view to the target height, then hands it back to wrap_content
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // At the final frame height becomes WRAP_CONTENT, so later content changes
        // resize the view; e.g. a target of 200 at 0.5 gives 100.
        this.v.getLayoutParams().height = interpolatedTime == 1.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (this.targetHeight * interpolatedTime);
        this.v.requestLayout();
    }
}
