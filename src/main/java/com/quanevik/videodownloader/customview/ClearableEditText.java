/*
 * Text field that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when the icon is tapped. It registers itself as its own touch, focus and text
 * listener. Its setOnTouchListener and setOnFocusChangeListener overrides therefore only store
 * outside listeners, and its handlers pass events on to them. An IME Done action calls the
 * optional ClearTextCallBack.
 */
package com.quanevik.videodownloader.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.inputmethod.EditorInfo;

import androidx.core.graphics.drawable.DrawableCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.download.DownloadFragment;
import com.quanevik.videodownloader.download.DownloadFragmentClearTextCallback;

public class ClearableEditText extends TextInputEditText implements View.OnTouchListener, View.OnFocusChangeListener,
        TextWatcher {

    /**
     * Optional, but when set it must be a DownloadFragmentClearTextCallback, because onTouch casts
     * it to that type after clearing.
     */
    public ClearTextCallBack callback;
    public Drawable mClearTextIcon;
    /**
     * Outside listeners run after the built-in handling; null until a caller sets them.
     */
    public OnFocusChangeListener focusChangeListener;
    public OnTouchListener touchListener;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tinted with the hint color.
        Drawable clearTextDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(
                context, R.drawable.ic_baseline_clear_36));
        DrawableCompat.setTint(clearTextDrawable, getCurrentHintTextColor());
        this.mClearTextIcon = clearTextDrawable;
        // Both bounds use the intrinsic height, so the drawn icon is square, while onTouch
        // measures the hit area by intrinsic width.
        mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicHeight(),
                mClearTextIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // Calls go to super because this class's own overrides only store the listener and do not
        // register it.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && callback != null) {
                callback.onDoneClicked();
            }
            // Returns false so the default Done handling still runs.
            return false;
        });
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable
            bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !(text == null || text.length() == 0);
    }

    /**
     * Replaces only the right compound drawable and keeps the other three. It also sets the icon's
     * visible flag, which onTouch tests.
     */
    private void setClearIconVisible(boolean visible) {
        if(mClearTextIcon != null) {
            mClearTextIcon.setVisible(visible, false);
            Drawable[] compoundDrawables = getCompoundDrawables();
            setCompoundDrawables(compoundDrawables[0],
                    compoundDrawables[1],
                    visible ? mClearTextIcon : null,
                    compoundDrawables[3]);
        }
    }



    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener f) {
        focusChangeListener = f;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On focus the icon shows only when there is text; losing focus always hides it.
            setClearIconVisible(isNotEmpty(getText()));
        } else {
            setClearIconVisible(false);
        }
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changed while unfocused, such as by setText from code, leaves the icon as it is.
        if (isFocused()) {
            setClearIconVisible(isNotEmpty(s));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        // Tests the x coordinate only: with a width of 500, right padding of 20 and an icon width
        // of 36, touches with x above 444 hit the icon.
        if (mClearTextIcon.isVisible() && x > getWidth() - getPaddingRight()
                - mClearTextIcon.getIntrinsicWidth()) {
            // Only ACTION_UP clears the text, but every event in the icon area is consumed, so
            // outside listeners never see it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
                if(callback != null){
                    // Hide the download screen's video preview once the text is cleared
                    DownloadFragment fragment = ((DownloadFragmentClearTextCallback) callback).fragment;
                    fragment.videoView.setVisibility(View.GONE);
                    fragment.controller_icon.setVisibility(View.GONE);
                }
            }
            return true;
        }
        // Touches elsewhere go to the outside listener, or are left unconsumed when none is set.
        return touchListener != null && touchListener.onTouch(v, event);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void setCallback(
            ClearTextCallBack callback) {
        this.callback = callback;
    }

    public interface ClearTextCallBack{
        void onDoneClicked();
    }
}
