/*
 * Resolves the layout's views, including an included header, into the fields of
 * ActivitySearchUserBinding. Static tables tell mapBindings to place the header binding in slot 1
 * and each id in its own slot. The private constructor casts the slots into superclass fields and
 * adopts the header as a child binding. invalidateAll, hasPendingBindings and executeBindings
 * handle this binding's dirty flag and then forward to the header, so both are refreshed in the
 * same pass.
 */
package com.quanevik.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.allvideodownloader.R;

public class ActivitySearchUserBindingImpl extends ActivitySearchUserBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout mboundView0;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_header"}, new int[]{1}, new int[]{R.layout.layout_header});
        sViewsWithIds.put(R.id.RLEdittextLayout, 2);
        sViewsWithIds.put(R.id.etSearchText, 3);
        sViewsWithIds.put(R.id.imSearch, 4);
        sViewsWithIds.put(R.id.ad_container_top, 5);
        sViewsWithIds.put(R.id.tv_NoResult, 6);
        sViewsWithIds.put(R.id.rvUserSearchLis, 7);
        sViewsWithIds.put(R.id.ad_container_bottom, 8);
    }

    public ActivitySearchUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySearchUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the table. For example, etSearchText was mapped to 3 and arrives as the
        // EditText, and the header binding comes from slot 1. The 1 reserves one observed local
        // field.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[2], (LinearLayout) bindings[8], (LinearLayout) bindings[5], (EditText) bindings[3], (LayoutHeaderBinding) bindings[1], (ImageView) bindings[4], (RecyclerView) bindings[7], (TextView) bindings[6]);
        // Adopts the header so its rebind requests go through this binding rather than being
        // scheduled on their own.
        setContainedBinding(this.head);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Also invalidates the header, so the next pass redraws it even if its own flags were
        // clear.
        this.head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Queried after the lock is released. A header with pending work makes this binding report
        // pending too.
        if (this.head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the header's pending bindings as part of this pass, since the contained header
        // depends on this binding to trigger them.
        executeBindingsOn(this.head);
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
