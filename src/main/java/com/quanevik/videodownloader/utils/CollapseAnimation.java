/*
 * Animates a view's layout height from a given starting value down toward zero, then removes the
 * view from layout with GONE. willChangeBounds returns true, which tells the animation framework
 * that the view's bounds change on each frame.
 */
package com.quanevik.videodownloader.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {
    public final int initialHeight;
    public final View v;

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    public CollapseAnimation(View view, int initialHeight) {
        this.v = view;
        this.initialHeight = initialHeight;
    }

    // Shrinks the view and hides it once the animation ends
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1.0f) {
            this.v.setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.v.getLayoutParams();
        // Height falls linearly; for example, a start of 200 at 0.25 gives 200 - 50 = 150.
        layoutParams.height = this.initialHeight - ((int) (this.initialHeight * interpolatedTime));
        this.v.requestLayout();
    }
}
