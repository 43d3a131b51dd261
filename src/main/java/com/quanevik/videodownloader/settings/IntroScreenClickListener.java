/*
 * Reopens the intro dialog from the settings screen and records that the first run is over.
 */
package com.quanevik.videodownloader.settings;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.intro.IntroScreen;

public final class IntroScreenClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public IntroScreenClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment introScreen = new IntroScreen();
        if (fragment.getActivity() != null) {
            FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
            try {
                // show commits the transaction, which throws IllegalStateException once the
                // activity state is saved. The dialog is then not shown, firstRun is left
                // unchanged and the exception is ignored.
                introScreen.show(supportFragmentManager.beginTransaction(), "introScreen");
                AdsUtils.saveToSharedPreferencesBoolean("firstRun", false);
            } catch (IllegalStateException e) {}
        }
    }
}
