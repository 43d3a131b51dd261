/*
 * Binds an inflated header layout to LayoutHeaderBinding. mapBindings walks the views once,
 * placing the root in slot 0 and eight id-matched views in slots 1 to 8, and the private
 * constructor casts each slot to its superclass parameter. The binding then tags the root with
 * itself and invalidates. The resulting rebind clears the dirty flag in executeBindings but sets
 * no view values.
 */
package com.quanevik.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanevik.allvideodownloader.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutHeaderBindingImpl extends LayoutHeaderBinding {

    /**
     * Eight ids plus the root make up the nine slots requested of mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.im_back, 1);
        sViewsWithIds.put(R.id.RLHeadProfile, 2);
        sViewsWithIds.put(R.id.imHeadImage, 3);
        sViewsWithIds.put(R.id.tvHeadName, 4);
        sViewsWithIds.put(R.id.tvHeadUserName, 5);
        sViewsWithIds.put(R.id.tv_HeaderTitle, 6);
        sViewsWithIds.put(R.id.imInfo, 7);
        sViewsWithIds.put(R.id.imMenu, 8);
    }

    public LayoutHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private LayoutHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument is slot 2 and the second is slot 0, so head receives the root
        // while RLHeadProfile comes from the id map.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (CircleImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.head.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Runs under the instance lock so this write does not interleave with the read in
        // hasPendingBindings or the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is evaluated here. Clearing the flag is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
