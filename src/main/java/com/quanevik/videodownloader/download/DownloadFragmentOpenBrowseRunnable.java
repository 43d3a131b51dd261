/*
 * Navigates to the in-app browser for a given URL, and is skipped when the fragment has no
 * activity or the activity is finishing.
 */
package com.quanevik.videodownloader.download;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.browse.BrowseWebViewFragment;

public final class DownloadFragmentOpenBrowseRunnable implements Runnable {
    public final DownloadFragment fragment;
    public final String url;

    @Override
    public final void run() {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            Fragment browseFragment = new BrowseWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("urlExtra", this.url);
            browseFragment.setArguments(bundle);
            // The navigation gets the same bundle directly; the fragment instance built above only
            // carries these arguments and is not passed on.
            this.fragment.navController.navigate(R.id.browseWebViewFragment, bundle);
        }
    }

    public DownloadFragmentOpenBrowseRunnable(DownloadFragment downloadFragment, String url) {
        this.fragment = downloadFragment;
        this.url = url;
    }
}
