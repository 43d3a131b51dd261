/*
 * Holds typed, non-null references to a layout's SwipeRefreshLayout and WebView, which a concrete
 * subclass resolves and passes to the constructor so that each final field is assigned once.
 */
package com.quanevik.videodownloader.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityWebviewLoginBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final WebView webView;

    public ActivityWebviewLoginBinding(Object obj, View view, int i, SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
        super(obj, view, i);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }
}
