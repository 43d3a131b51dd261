package com.quanevik.videodownloader.settings;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.intro.IntroScreen;

/**
 * Replays the intro dialog from settings.
 */
public final class _$$Lambda$SettingsFragment$VHYOhsWnSukTN5lFZ6l3BZiXoDs implements View.OnClickListener {
    public final SettingsFragment f$0;

    public _$$Lambda$SettingsFragment$VHYOhsWnSukTN5lFZ6l3BZiXoDs(SettingsFragment settingsFragment) {
        this.f$0 = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.f$0;
        DialogFragment introScreen = new IntroScreen();
        if (fragment.getActivity() != null) {
            FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
            try {
                // show() throws IllegalStateException if state has already been saved. The
                // exception is swallowed, and firstRun is then left untouched.
                introScreen.show(supportFragmentManager.beginTransaction(), "introScreen");
                // Written only after show() returns, so firstRun is cleared only when the dialog
                // was actually shown.
                AdsUtils.saveToSharedPreferencesBoolean("firstRun", Boolean.FALSE);
            } catch (IllegalStateException e) {}
        }
    }
}
