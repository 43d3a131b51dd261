/*
 * Resolves the layout's views and its included header into the fields of
 * ActivityStoryFeedDetailBinding. Static tables tell mapBindings where the header binding and each
 * id belong in the slot array. The private constructor casts those slots, adopts the header as a
 * child binding and schedules a first pass. Invalidation, the pending check and binding execution
 * each cover this binding's flag first and then the header, so the two stay in step.
 */
package com.quanevik.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanevik.allvideodownloader.R;

public class ActivityStoryFeedDetailBindingImpl extends ActivityStoryFeedDetailBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    @NonNull
    public final RelativeLayout mboundView0;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_header"}, new int[]{1}, new int[]{R.layout.layout_header});
        sViewsWithIds.put(R.id.RLTab, 2);
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.top_banner_container, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
        sViewsWithIds.put(R.id.bottom_banner_container, 6);
    }

    public ActivityStoryFeedDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityStoryFeedDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the table. For example, tabs was mapped to 3 and becomes the TabLayout,
        // and viewpager comes from slot 5. The 1 reserves one observed local field.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[2], (LinearLayout) bindings[6], (LayoutHeaderBinding) bindings[1], (TabLayout) bindings[3], (LinearLayout) bindings[4], (ViewPager) bindings[5]);
        // Adopts the header so its rebind requests are routed through this binding.
        setContainedBinding(this.head);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks this binding and the header dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Also invalidates the header, so the next pass redraws it even when its own state was
        // clean.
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
        // Checked after this binding's own flag and outside the lock. Pending work in the header
        // alone returns true.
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
        // Executes the header's pending bindings in the same pass, because the contained header is
        // driven from here.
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
