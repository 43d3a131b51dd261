/*
 * Handles a click by calling onBackPressed on the activity that hosts the given
 * ImagePreviewFragment.
 */
package com.quanevik.videodownloader.whats.images;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ImagePreviewFragment fragment;

    public BackClickListener(ImagePreviewFragment imagePreviewFragment) {
        this.fragment = imagePreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity() returns null once the fragment is detached, and the click then does
        // nothing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
