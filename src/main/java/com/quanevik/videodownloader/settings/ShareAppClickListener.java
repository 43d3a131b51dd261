/*
 * Shares a text invitation built from the share_app_text resource and a stored application id, and
 * logs a share_app event before the chooser opens.
 */
package com.quanevik.videodownloader.settings;

import android.content.Intent;
import android.view.View;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

public final class ShareAppClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ShareAppClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any exception while building the text, logging or starting the chooser is printed and
        // swallowed, so the settings screen stays as it is. A throw from sendEvent also skips the
        // chooser.
        try {
            // Uses the default id when no application_id value is stored.
            String applicationId = AdsUtils.readFromSharedPreferencesString("application_id", "com.example.allvideodownloader");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.share_app_text, applicationId));
            AdsUtils.sendEvent(fragment.getContext(), "share_app");
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_with)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
