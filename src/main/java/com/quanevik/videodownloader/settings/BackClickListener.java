/*
 * Passes a tap on the settings back button to the hosting activity's back handling.
 */
package com.quanevik.videodownloader.settings;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public BackClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Skips the call when the fragment has no activity or its activity is already finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().onBackPressed();
        }
    }
}
