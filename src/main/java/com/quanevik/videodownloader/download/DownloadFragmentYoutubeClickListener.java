/*
 * Opens the in-app browser at the YouTube home page, passing the URL under the "urlExtra" key. The
 * tap is ignored when the fragment has no activity or the activity is finishing.
 */
package com.quanevik.videodownloader.download;

import android.os.Bundle;
import android.view.View;

import com.quanevik.allvideodownloader.R;

public final class DownloadFragmentYoutubeClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putString("urlExtra", "https://www.youtube.com/");
            this.fragment.navController.navigate(R.id.browseWebViewFragment, bundle);
        }
    }

    public DownloadFragmentYoutubeClickListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
