package com.quanevik.videodownloader.whats.saved;

import android.view.View;

public final class PlayNextClickListener implements View.OnClickListener {
    public final SavedPreviewFragment fragment;

    public PlayNextClickListener(SavedPreviewFragment savedPreviewFragment) {
        fragment = savedPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // Moving to the next item, including any wrap-around, is left to the fragment.
        fragment.playNext();
    }
}
