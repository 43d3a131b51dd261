/*
 * Handles taps on the version entry of the settings screen. Only when the enable_click_version
 * preference is set, it counts taps on the fragment's shared clicked counter; when the tap grants
 * the bonus, it stores yt_enabled_bonus, shows a toast and navigates to the download screen.
 */
package com.quanevik.videodownloader.settings;

import android.view.View;
import android.widget.Toast;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

public final class AppVersionClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public AppVersionClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        if (AdsUtils.readFromSharedPreferencesBoolean("enable_click_version", false)) {
            if (!AdsUtils.ytEnabledByBonus()) {
                // The counter is pre-incremented and lives on the fragment, so taps add up across
                // clicks. The grant fires only when it equals exactly 2: the first tap makes it 1
                // and does nothing, and the second makes it 2 and grants.
                if (++fragment.clicked == 2) {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.congrats_special_user), Toast.LENGTH_LONG).show();
                    AdsUtils.saveToSharedPreferencesBoolean("yt_enabled_bonus", true);
                    fragment.navController.navigate(R.id.downloadFragment, null);
                }
            } else {
                AdsUtils.saveToSharedPreferencesBoolean("yt_enabled_bonus", true);
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.already_special_user), Toast.LENGTH_LONG).show();
                fragment.navController.navigate(R.id.downloadFragment, null);
            }
        }
    }
}
