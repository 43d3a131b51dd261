package com.quanevik.videodownloader.settings;

import android.widget.CompoundButton;

import com.quanevik.videodownloader.ads.AdsUtils;

/**
 * Stateless, so a single shared instance serves every vibration switch.
 */
public final class _$$Lambda$SettingsFragment$GlIQYf_F3vGl3CfEvBDPW3Oekjs implements CompoundButton.OnCheckedChangeListener {
    public static final _$$Lambda$SettingsFragment$GlIQYf_F3vGl3CfEvBDPW3Oekjs INSTANCE = new _$$Lambda$SettingsFragment$GlIQYf_F3vGl3CfEvBDPW3Oekjs();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Persists the new switch state at once; nothing is written until the user toggles.
        AdsUtils.saveToSharedPreferencesBoolean("settingsVibration", isChecked);
    }
}
