/*
 * A stateless singleton that writes the vibration switch's new checked value to the
 * settingsVibration preference on every change, so the stored value follows the switch directly.
 */
package com.quanevik.videodownloader.settings;

import android.widget.CompoundButton;

import com.quanevik.videodownloader.ads.AdsUtils;

public final class VibrationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final VibrationSwitchListener INSTANCE = new VibrationSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AdsUtils.saveToSharedPreferencesBoolean("settingsVibration", isChecked);
    }
}
