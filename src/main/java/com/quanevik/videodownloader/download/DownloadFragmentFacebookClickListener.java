/*
 * Opens the in-app browser on the Facebook home page by navigating to the browse destination with
 * the URL under "urlExtra"; unlike the YouTube listener, it does not check whether the activity is
 * finishing.
 */
package com.quanevik.videodownloader.download;

import android.os.Bundle;
import android.view.View;

import com.quanevik.allvideodownloader.R;

public final class DownloadFragmentFacebookClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("urlExtra", "https://www.facebook.com/");
        this.fragment.navController.navigate(R.id.browseWebViewFragment, bundle);
    }

    public DownloadFragmentFacebookClickListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
