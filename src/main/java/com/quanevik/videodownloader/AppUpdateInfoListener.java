/*
 * Copies selected remote config values into the app's shared preferences through AdsUtils once the
 * config task completes, so screens such as the browser can read ad placement ids from there.
 * String values are stored only when non-empty, while booleans are stored on every run. The custom
 * ad link goes straight onto the activity.
 */
package com.quanevik.videodownloader;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quanevik.videodownloader.ads.AdsUtils;

/**
 * Copies the activated remote values into the preferences that the screens read.
 */
public class AppUpdateInfoListener implements OnCompleteListener<Boolean> {
    /**
     * Each name is both the remote key and the preference key, so a reader such as
     * BrowseWebViewFragment asks for "download_ad_id" with its own fallback.
     */
    static final String[] STRING_KEYS = {"new_app_package", "FORCE_APP_UPDATE_VERSION_NAME", "application_id",
            "settings_ad_id", "download_ad_id", "downloaded_ad_id", "wa_status_ad_id", "quality_ad_id",
            "video_name_ad_id", "insta_search_ad_id", "insta_feed_ad_id"};
    static final String[] BOOLEAN_KEYS = {"remote_show_rating", "enable_click_version", "enabled_auto_premium_28",
            "storage_use_saf"};
    public final MainActivity activity;

    public AppUpdateInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        FirebaseRemoteConfig config = activity.mFirebaseRemoteConfig;
        for (String key : STRING_KEYS) {
            String value = config.getString(key);
            // An empty value means the key is unset; the reader's default then applies.
            if (!value.isEmpty()) {
                AdsUtils.saveToSharedPreferencesString(key, value);
            }
        }
        // Booleans are written on every completion, so an unset key stores false and a reader's
        // default never takes effect for these keys.
        for (String key : BOOLEAN_KEYS) {
            AdsUtils.saveToSharedPreferencesBoolean(key, config.getBoolean(key));
        }
        // Unlike the string keys above, this value is assigned even when empty.
        activity.custom_ad_link = config.getString("custom_ad_link");
    }
}
