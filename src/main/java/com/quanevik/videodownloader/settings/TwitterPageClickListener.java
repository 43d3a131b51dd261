/*
 * Opens the page link held in the tw_page_link string resource with a view intent. Which app
 * handles the link is left to the system, and the result is not awaited.
 */
package com.quanevik.videodownloader.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanevik.allvideodownloader.R;

public final class TwitterPageClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public TwitterPageClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse(fragment.getString(R.string.tw_page_link));
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
