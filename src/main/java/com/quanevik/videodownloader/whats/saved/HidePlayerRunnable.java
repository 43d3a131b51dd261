package com.quanevik.videodownloader.whats.saved;

import android.view.View;

/**
 * Posted to hide the player controls after a delay or from another thread.
 */
public final class HidePlayerRunnable implements Runnable {
    public final SavedPreviewFragment fragment;

    public HidePlayerRunnable(SavedPreviewFragment savedPreviewFragment) {
        fragment = savedPreviewFragment;
    }

    @Override
    public final void run() {
        fragment.playerParent.setVisibility(View.GONE);
    }
}
