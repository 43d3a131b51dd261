/*
 * Looks up the layout's two views in one pass and exposes them through
 * ActivityWebviewLoginBinding. A static table tells mapBindings which slot each id goes to, and
 * the private constructor casts the slots into the superclass fields. It then registers the
 * binding on the root and schedules a first pass. Since nothing is bound, executeBindings only
 * clears the dirty flag that hasPendingBindings checks.
 */
package com.quanevik.videodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanevik.allvideodownloader.R;

public class ActivityWebviewLoginBindingImpl extends ActivityWebviewLoginBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Starts at -1 so the binding is reported as pending until the first pass sets it to 0.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    public ActivityWebviewLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityWebviewLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The SwipeRefreshLayout comes from slot 1 and the WebView from slot 2, matching the
        // table. The 0 means there are no observed local fields.
        super(bindingComponent, root, 0, (SwipeRefreshLayout) bindings[1], (WebView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Raises the flag and schedules a pass. Because there is nothing to evaluate, that pass
        // only clears the flag again.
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
