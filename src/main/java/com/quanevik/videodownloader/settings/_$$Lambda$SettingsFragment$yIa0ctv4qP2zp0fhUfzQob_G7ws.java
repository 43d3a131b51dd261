package com.quanevik.videodownloader.settings;

import android.view.View;
import android.widget.Toast;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

import java.util.HashMap;

/**
 * Hidden unlock on the version row. It works only while enable_click_version is true.
 */
public final class _$$Lambda$SettingsFragment$yIa0ctv4qP2zp0fhUfzQob_G7ws implements View.OnClickListener {
    public final SettingsFragment f$0;

    public _$$Lambda$SettingsFragment$yIa0ctv4qP2zp0fhUfzQob_G7ws(SettingsFragment settingsFragment) {
        this.f$0 = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.f$0;
        if (AdsUtils.readFromSharedPreferencesBoolean("enable_click_version", false)) {
            if (!AdsUtils.ytEnabledByBonus()) {
                // The counter lives on the fragment, so it resets when the fragment is recreated.
                // The second click unlocks, and later clicks do nothing because the count is never
                // 2 again.
                if (++fragment.clicked == 2) {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.congrats_special_user), 1).show();
                    // Written after the toast, then the user is moved to the download screen.
                    AdsUtils.saveToSharedPreferencesBoolean("yt_enabled_bonus", Boolean.TRUE);
                    new HashMap<>();
                    fragment.getContext();
                    fragment.navController.navigate(R.id.downloadFragment, null);
                }
            } else {
                // Rewrites a flag that is already set, then shows the already-unlocked message and
                // navigates.
                AdsUtils.saveToSharedPreferencesBoolean("yt_enabled_bonus", Boolean.TRUE);
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.already_special_user), 1).show();
                fragment.navController.navigate(R.id.downloadFragment, null);
            }
        }
    }
}
