package com.quanevik.videodownloader.settings;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

/**
 * Share button handler. Any failure while building or launching the share chooser is caught and
 * only logged, so a missing share target never crashes the settings screen.
 */
public final class _$$Lambda$SettingsFragment$BhggojZIzuf3qOeOIK8R7VUdH9M implements View.OnClickListener {
    public final SettingsFragment f$0;

    public _$$Lambda$SettingsFragment$BhggojZIzuf3qOeOIK8R7VUdH9M(SettingsFragment settingsFragment) {
        this.f$0 = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.f$0;
        try {
            // Falls back to the fixed package name when no application id has been stored.
            String applicationId = AdsUtils.readFromSharedPreferencesString("application_id", "com.example.allvideodownloader");
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", fragment.getString(R.string.share_app_text, applicationId));
            // The analytics event is sent before the chooser opens, so it counts taps, not
            // completed shares.
            AdsUtils.sendEvent(fragment.getContext(), "share_app");
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_with)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
