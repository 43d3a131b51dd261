/*
 * Looks up the layout's views in one pass and hands them to ActivityProfilePicBinding. A static
 * id-to-slot table guides mapBindings, and the private constructor casts each slot into a
 * superclass field. It then registers the binding on the root and marks it dirty. No variables or
 * observable fields are bound, so a binding pass only clears the dirty flag.
 */
package com.quanevik.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quanevik.allvideodownloader.R;

public class ActivityProfilePicBindingImpl extends ActivityProfilePicBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Begins nonzero (-1) so hasPendingBindings is true until the first pass clears it.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.im_fullViewImage, 1);
        sViewsWithIds.put(R.id.im_close, 2);
        sViewsWithIds.put(R.id.lnr_footer, 3);
        sViewsWithIds.put(R.id.imRepost, 4);
        sViewsWithIds.put(R.id.imDownload, 5);
        sViewsWithIds.put(R.id.imShare, 6);
        sViewsWithIds.put(R.id.ad_container_bottom, 7);
    }

    public ActivityProfilePicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityProfilePicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the table. im_fullViewImage was mapped to 1, so slot 1 becomes
        // imFullViewImage, and the three FloatingActionButtons come from slots 4 to 6.
        super(bindingComponent, root, 0, (LinearLayout) bindings[7], (ImageView) bindings[2], (FloatingActionButton) bindings[5], (ImageView) bindings[1], (FloatingActionButton) bindings[4], (FloatingActionButton) bindings[6], (LinearLayout) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the first pass is scheduled as soon as the
        // binding exists.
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
            // There are no expressions to evaluate, so a pass only marks the binding clean.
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
