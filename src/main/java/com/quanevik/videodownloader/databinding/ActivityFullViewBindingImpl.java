/*
 * Finds the layout's views in one pass and exposes them through the fields of
 * ActivityFullViewBinding. A static table maps each view id to a slot in the array that
 * mapBindings fills. The private constructor casts each slot into a superclass field, registers
 * the binding on the root view and marks it dirty. The layout binds no variables, so
 * executeBindings only clears the dirty flag, and hasPendingBindings reports whether that flag is
 * still set.
 */
package com.quanevik.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quanevik.allvideodownloader.R;

public class ActivityFullViewBindingImpl extends ActivityFullViewBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts at -1 so the binding counts as pending even before invalidateAll runs. Any nonzero
     * value means a rebind is due.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.vp_view, 1);
        sViewsWithIds.put(R.id.im_close, 2);
        sViewsWithIds.put(R.id.SliderDots, 3);
        sViewsWithIds.put(R.id.lnr_footer, 4);
        sViewsWithIds.put(R.id.imRepost, 5);
        sViewsWithIds.put(R.id.imDownload, 6);
        sViewsWithIds.put(R.id.imShare, 7);
        sViewsWithIds.put(R.id.ad_container_bottom, 8);
    }

    public ActivityFullViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled slots. For example, the ViewPager
        // with id vp_view is placed in slot 1 and becomes vpView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityFullViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[8], (ImageView) bindings[2], (FloatingActionButton) bindings[6], (FloatingActionButton) bindings[5], (FloatingActionButton) bindings[7], (LinearLayout) bindings[4], (ViewPager) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass, so a freshly built binding reports
        // pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No observable fields are bound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
