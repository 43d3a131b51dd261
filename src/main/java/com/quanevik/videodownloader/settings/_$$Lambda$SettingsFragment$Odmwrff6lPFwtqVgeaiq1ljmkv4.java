package com.quanevik.videodownloader.settings;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Back button handler. It forwards the click to the host activity's back handling.
 */
public final class _$$Lambda$SettingsFragment$Odmwrff6lPFwtqVgeaiq1ljmkv4 implements View.OnClickListener {
    public final SettingsFragment f$0;

    public _$$Lambda$SettingsFragment$Odmwrff6lPFwtqVgeaiq1ljmkv4(SettingsFragment settingsFragment) {
        this.f$0 = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.f$0;
        // Does nothing when the fragment is detached or its activity is already finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().onBackPressed();
        }
    }
}
