/*
 * Forwards a tap to the host activity's back handling, and does nothing once the fragment is
 * detached and getActivity() returns null.
 */
package com.quanevik.videodownloader.whats.saved;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final SavedPreviewFragment fragment;

    public BackClickListener(SavedPreviewFragment savedPreviewFragment) {
        fragment = savedPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
