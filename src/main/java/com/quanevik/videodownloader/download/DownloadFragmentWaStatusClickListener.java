/*
 * Navigates to the WAStatusFragment destination with no arguments, as long as the fragment still
 * has an activity that is not finishing; otherwise the tap does nothing.
 */
package com.quanevik.videodownloader.download;

import android.view.View;

import com.quanevik.allvideodownloader.R;

public final class DownloadFragmentWaStatusClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.navController.navigate(R.id.WAStatusFragment, null);
        }
    }

    public DownloadFragmentWaStatusClickListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
