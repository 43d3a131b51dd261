/*
 * Click handler that passes a tap to the host activity's back handling; the null check skips it
 * when the fragment has no activity attached.
 */
package com.quanevik.videodownloader.whats.videos;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final VideoPreviewFragment fragment;

    public BackClickListener(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
