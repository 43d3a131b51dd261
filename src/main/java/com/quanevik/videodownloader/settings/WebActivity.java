/*
 * The WebView is built in code and set as the whole content view, with no layout file. It keeps
 * the default WebView settings, so scripts in the page do not run.
 */
package com.quanevik.videodownloader.settings;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the tutorial page that ships in the assets.
 */
public class WebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/tutorial.html");
    }
}
