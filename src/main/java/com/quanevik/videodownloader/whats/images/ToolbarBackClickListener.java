/*
 * On a toolbar click, asks the activity hosting the given ImagePreviewFragment to go back, as the
 * back key would.
 */
package com.quanevik.videodownloader.whats.images;

import android.view.View;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final ImagePreviewFragment fragment;

    public ToolbarBackClickListener(ImagePreviewFragment imagePreviewFragment) {
        this.fragment = imagePreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // The activity is null after the fragment detaches, so a late click is ignored.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
