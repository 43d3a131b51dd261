/*
 * Click handler that wipes every key in the SharePrefs store for its context and then opens
 * LoginWebviewActivity.
 */
package com.quanevik.videodownloader.insta.Utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quanevik.videodownloader.insta.activity.LoginWebviewActivity;

public final class ClearSessionListener implements View.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(View view) {
        // apply writes to memory at once and to disk later, so the login screen already reads the
        // emptied store.
        SharePrefs.getInstance(context).sharedPreferences.edit().clear().apply();
        Intent intent = new Intent(context, LoginWebviewActivity.class);
        context.startActivity(intent);
    }

    public ClearSessionListener(Context context) {
        this.context = context;
    }
}
