/*
 * Confirm-button handler for the logout dialog. It turns IsInstaLogin off and blanks the stored
 * Cookies, csrf, session_id and user_id values. It then closes the dialog, opens
 * LoginWebviewActivity and finishes the activity that showed the dialog.
 */
package com.quanevik.videodownloader.insta.Utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.quanevik.videodownloader.insta.activity.LoginWebviewActivity;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each key goes through its own edit and apply, so the five writes are separate changes,
        // but all of them reach memory before the login screen starts.
        SharePrefs.getInstance(activity).sharedPreferences.edit().putBoolean("IsInstaLogin", false).apply();
        SharePrefs.getInstance(activity).sharedPreferences.edit().putString("Cookies", "").apply();
        SharePrefs.getInstance(activity).sharedPreferences.edit().putString("csrf", "").apply();
        SharePrefs.getInstance(activity).sharedPreferences.edit().putString("session_id", "").apply();
        SharePrefs.getInstance(activity).sharedPreferences.edit().putString("user_id", "").apply();
        dialog.cancel();
        Intent intent = new Intent(activity, LoginWebviewActivity.class);
        activity.startActivity(intent);
        // finish takes the calling activity off the back stack, so Back from the login screen does
        // not return to it.
        activity.finish();
    }

    public LogoutConfirmListener(Activity activity) {
        this.activity = activity;
    }
}
