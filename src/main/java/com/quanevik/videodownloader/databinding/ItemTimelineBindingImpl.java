/*
 * Wires an inflated timeline item into ItemTimelineBinding. mapBindings scans the view tree once,
 * placing the root in slot 0 and fourteen id-matched views in slots 1 to 14, and the private
 * constructor casts those slots into the superclass parameters. After wiring, the root is tagged
 * with this binding and invalidateAll requests the first rebind. That rebind updates no views:
 * executeBindings only clears the one dirty bit that invalidateAll set, and hasPendingBindings
 * reports that bit.
 */
package com.quanevik.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanevik.allvideodownloader.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemTimelineBindingImpl extends ItemTimelineBinding {

    /**
     * Fourteen ids plus the root in slot 0 make up the fifteen slots requested from mapBindings.
     * Adding a view id means raising that count as well.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.LLTimeLineUser, 1);
        sViewsWithIds.put(R.id.imProfileImage, 2);
        sViewsWithIds.put(R.id.tvProfileName, 3);
        sViewsWithIds.put(R.id.imTimeLineImage, 4);
        sViewsWithIds.put(R.id.imPlayIcon, 5);
        sViewsWithIds.put(R.id.imLikeIcon, 6);
        sViewsWithIds.put(R.id.tvLikeCount, 7);
        sViewsWithIds.put(R.id.SliderDots, 8);
        sViewsWithIds.put(R.id.imShareTimeline, 9);
        sViewsWithIds.put(R.id.imRepostTimeline, 10);
        sViewsWithIds.put(R.id.imDownloadTimeline, 11);
        sViewsWithIds.put(R.id.tvTagText, 12);
        sViewsWithIds.put(R.id.imDropDownText, 13);
        sViewsWithIds.put(R.id.tvPostTime, 14);
    }

    public ItemTimelineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ItemTimelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index comes from the map above. For example, tvPostTime is registered at 14,
        // so bindings[14] fills the tvPostTime parameter, while storyObject takes slot 0, the
        // root.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[13]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            );
        // Drops the layout tag by which mapBindings recognised this root.
        this.storyObject.setTag(null);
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
            // Any set bit means executeBindings has not run since the last invalidation.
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
