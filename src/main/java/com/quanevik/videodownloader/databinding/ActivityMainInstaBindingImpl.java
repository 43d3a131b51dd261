/*
 * Resolves the layout's views, including an included header layout, into the fields of
 * ActivityMainInstaBinding. Static tables record where the header is inflated and which id goes
 * into which slot of the array that mapBindings fills. The private constructor casts the slots
 * into the superclass fields and adopts the header binding as its child. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's dirty flag first and then
 * forward to the header, so the header is refreshed together with this binding.
 */
package com.quanevik.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanevik.allvideodownloader.R;

public class ActivityMainInstaBindingImpl extends ActivityMainInstaBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout mboundView1;

    static {
        sIncludes.setIncludes(1, new String[]{"layout_header"}, new int[]{2}, new int[]{R.layout.layout_header});
        sViewsWithIds.put(R.id.RVUserList, 3);
        sViewsWithIds.put(R.id.ad_container_top, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(R.id.RVTimelineList, 6);
        sViewsWithIds.put(R.id.ad_container_bottom, 7);
        sViewsWithIds.put(R.id.pr_loading_bar, 8);
    }

    public ActivityMainInstaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMainInstaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root DrawerLayout, stored as drawer. The constant 1 tells ViewDataBinding
        // to reserve one observed local field.
        super(bindingComponent, root, 1, (RecyclerView) bindings[6], (RecyclerView) bindings[3], (LinearLayout) bindings[7], (LinearLayout) bindings[4], (DrawerLayout) bindings[0], (LayoutHeaderBinding) bindings[2], (ProgressBar) bindings[8], (SwipeRefreshLayout) bindings[5]);
        this.drawer.setTag(null);
        // Makes the header a child of this binding, so the header's rebind requests go through
        // this binding instead of being scheduled separately.
        setContainedBinding(this.head);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidating the header as well makes the next pass redraw it even if its own state was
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
        // Checked outside the lock, after this binding's own flag. Pending work in the header
        // alone is enough to return true.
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
        // Runs the header's pending bindings inside this pass, since the contained header relies
        // on this binding to drive it.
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
