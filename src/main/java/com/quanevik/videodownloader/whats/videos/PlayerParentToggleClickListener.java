package com.quanevik.videodownloader.whats.videos;

import android.view.View;

/**
 * Toggles the player controls: GONE becomes VISIBLE, and both VISIBLE and INVISIBLE become GONE.
 */
public final class PlayerParentToggleClickListener implements View.OnClickListener {
    public final VideoPreviewFragment fragment;

    public PlayerParentToggleClickListener(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoPreviewFragment videoPreviewFragment = this.fragment;
        if (videoPreviewFragment.playerParent.getVisibility() == View.GONE) {
            videoPreviewFragment.playerParent.setVisibility(View.VISIBLE);
        } else {
            videoPreviewFragment.playerParent.setVisibility(View.GONE);
        }
    }
}
