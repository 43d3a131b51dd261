package com.quanevik.videodownloader.whats.saved;

import android.view.View;

public final class TogglePlayerClickListener implements View.OnClickListener {
    public final SavedPreviewFragment fragment;

    public TogglePlayerClickListener(SavedPreviewFragment savedPreviewFragment) {
        fragment = savedPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // INVISIBLE counts as shown here, so a click on it hides the controls.
        if (fragment.playerParent.getVisibility() == View.GONE) {
            fragment.playerParent.setVisibility(View.VISIBLE);
        } else {
            fragment.playerParent.setVisibility(View.GONE);
        }
    }
}
