/*
 * Builds ItemUserListBinding from an inflated user list item. mapBindings returns the root in slot
 * 0 and the three id-matched views in slots 1 to 3, and the private constructor casts them and
 * passes them up in parameter order. The instance then tags the root with itself and calls
 * invalidateAll, whose rebind reaches executeBindings and only clears the dirty flag.
 */
package com.quanevik.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanevik.allvideodownloader.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemUserListBindingImpl extends ItemUserListBinding {

    /**
     * Three ids plus the root slot give the count of four passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.story_icon, 1);
        sViewsWithIds.put(R.id.real_name, 2);
        sViewsWithIds.put(R.id.user_name, 3);
    }

    public ItemUserListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemUserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. real_name sits at slot 2 and story_icon at slot
        // 1, so bindings[2] goes to realName and bindings[1] goes to storyIcon.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (CircleImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.RLStoryLayout.setTag(null);
        // Lets the binding be fetched back from the root view through the data binding tag.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
