/*
 * Declares a binding for a layout that exposes no child views, passing only the base arguments to
 * ViewDataBinding.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressLoadingBinding extends ViewDataBinding {

    public ProgressLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
