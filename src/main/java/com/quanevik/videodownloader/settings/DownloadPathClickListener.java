package com.quanevik.videodownloader.settings;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.quanevik.videodownloader.ads.AdsUtils;

/**
 * Download folder picker. The result returns to the fragment under request code 4661.
 */
public final class DownloadPathClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public DownloadPathClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    /**
     * Both pickers report under the same request code 4661, so the fragment's result handling must
     * accept either kind of result. The bundled picker gets mode 1 and single selection.
     */
    @Override
    public final void onClick(View view) {
        // The platform tree picker needs API 21 or later as well as the storage_use_saf
        // preference. Without either, the bundled picker is used in single-selection mode with
        // folder creation allowed.
        // Storage Access Framework tree picker when enabled, otherwise the bundled directory picker
        fragment.startActivityForResult(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && AdsUtils.readFromSharedPreferencesBoolean("storage_use_saf", false)
                ? new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                .putExtra("android.content.extra.SHOW_ADVANCED", true)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                : new Intent(fragment.getActivity(), FilePickerActivityHelper.class)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                .putExtra("nononsense.intent.ALLOW_CREATE_DIR", true).putExtra("nononsense.intent.MODE", 1), 4661);
    }
}
