/*
 * A view that draws a 270-degree white arc and, while isSpinning is true, turns it 10 degrees on
 * each drawn frame.
 */
package com.quanevik.videodownloader.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loader arc that turns while isSpinning is set.
 */
public class ProgressWheel extends View {
    public boolean isSpinning = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle = 0;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 8 px inset keeps the 8 px stroke, which is centred on the arc, inside the view.
        bounds.set(8, 8, getWidth() - 8, getHeight() - 8);
        canvas.drawArc(bounds, angle, 270, false, paint);
        // Each frame schedules the next one only while spinning, so 36 frames make one turn.
        // Clearing the flag stops the arc after the current frame, and setting it needs a redraw
        // to start.
        if (isSpinning) {
            angle = (angle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
