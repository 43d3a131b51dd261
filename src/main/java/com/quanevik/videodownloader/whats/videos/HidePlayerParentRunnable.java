/*
 * Runnable that hides the fragment's player container with GONE, which also removes it from layout
 * instead of leaving blank space.
 */
package com.quanevik.videodownloader.whats.videos;

import android.view.View;

public final class HidePlayerParentRunnable implements Runnable {
    public final VideoPreviewFragment fragment;

    public HidePlayerParentRunnable(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final void run() {
        this.fragment.playerParent.setVisibility(View.GONE);
    }
}
