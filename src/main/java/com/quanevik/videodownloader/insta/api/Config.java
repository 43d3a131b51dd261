/*
 * Builds the Instagram Cookie header from the user and session ids stored in preferences; a
 * missing id gets an empty value.
 */
package com.quanevik.videodownloader.insta.api;

import android.app.Activity;

import com.quanevik.videodownloader.insta.Utils.SharePrefs;

public class Config {

    public static String getCookie(Activity activity) {
        return "ds_user_id=" + SharePrefs.getInstance(activity).sharedPreferences.getString("user_id", "") + "; sessionid=" + SharePrefs.getInstance(activity).sharedPreferences.getString("session_id", "");
    }
}
