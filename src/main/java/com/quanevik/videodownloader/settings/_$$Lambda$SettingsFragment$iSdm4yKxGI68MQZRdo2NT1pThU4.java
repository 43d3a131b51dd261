package com.quanevik.videodownloader.settings;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quanevik.videodownloader.ads.AdsUtils;

/**
 * Download folder picker. The result returns to the fragment under request code 4661.
 */
public final class _$$Lambda$SettingsFragment$iSdm4yKxGI68MQZRdo2NT1pThU4 implements View.OnClickListener {
    public final SettingsFragment f$0;

    public _$$Lambda$SettingsFragment$iSdm4yKxGI68MQZRdo2NT1pThU4(SettingsFragment settingsFragment) {
        this.f$0 = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The platform tree picker needs API 21 or later as well as the storage_use_saf
        // preference. Without either, the bundled picker is used in single-selection mode with
        // folder creation allowed.
        Fragment fragment = this.f$0;
        // Storage Access Framework tree picker when enabled, otherwise the bundled directory picker
        fragment.startActivityForResult(Build.VERSION.SDK_INT >= 21
                && AdsUtils.readFromSharedPreferencesBoolean("storage_use_saf", false)
                ? new Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                .putExtra("android.content.extra.SHOW_ADVANCED", true).addFlags(67)
                : new Intent(fragment.getActivity(), FilePickerActivityHelper.class)
                .putExtra("android.intent.extra.ALLOW_MULTIPLE", false)
                .putExtra("nononsense.intent.ALLOW_CREATE_DIR", true).putExtra("nononsense.intent.MODE", 1), 4661);
    }
}
