/*
 * A stateless singleton that writes the sound switch's new checked value to the settingsSound
 * preference on every change, so the stored value follows the switch directly.
 */
package com.quanevik.videodownloader.settings;

import android.widget.CompoundButton;

import com.quanevik.videodownloader.ads.AdsUtils;

public final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final SoundSwitchListener INSTANCE = new SoundSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AdsUtils.saveToSharedPreferencesBoolean("settingsSound", isChecked);
    }
}
