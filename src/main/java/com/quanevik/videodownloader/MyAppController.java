/*
 * Application subclass that keeps itself in a static instance field and initializes Audience
 * Network ads at process start.
 */
package com.quanevik.videodownloader;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class MyAppController extends Application {

    public static MyAppController instance = null;
    public void onCreate() {
        super.onCreate();
        instance = this;
        AudienceNetworkAds.initialize(this);
    }


}
