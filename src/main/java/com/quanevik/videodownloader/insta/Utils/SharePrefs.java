package com.quanevik.videodownloader.insta.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Instagram section's saved session and profile.
 */
public class SharePrefs {
    public final SharedPreferences sharedPreferences;

    private SharePrefs(Context context) {
        // The application context is used, so no activity is held, and every instance reads the
        // same "insta_session" file.
        sharedPreferences = context.getApplicationContext().getSharedPreferences("insta_session", Context.MODE_PRIVATE);
    }

    /**
     * The platform keeps one SharedPreferences per name, so every wrapper sees the same values.
     */
    public static SharePrefs getInstance(Context context) {
        return new SharePrefs(context);
    }
}
