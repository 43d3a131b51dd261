package com.quanevik.videodownloader.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quanevik.allvideodownloader.R;

/**
 * Opens the page link from resources in whatever app handles VIEW for that URI.
 */
public final class _$$Lambda$SettingsFragment$RyKbuOUjQgwy2WdVb9KZF0UoxXM implements View.OnClickListener {
    public final SettingsFragment f$0;

    public _$$Lambda$SettingsFragment$RyKbuOUjQgwy2WdVb9KZF0UoxXM(SettingsFragment settingsFragment) {
        this.f$0 = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.f$0;
        Uri uri = Uri.parse(fragment.getString(R.string.tw_page_link));
        // Not guarded: if no app can handle the link, startActivity throws.
        fragment.startActivity(new Intent("android.intent.action.VIEW", uri));
    }
}
