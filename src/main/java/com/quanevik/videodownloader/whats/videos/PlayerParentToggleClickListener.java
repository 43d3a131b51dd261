/*
 * Click handler that shows the player container when it is GONE and hides it otherwise, so a
 * container that is INVISIBLE also ends up GONE.
 */
package com.quanevik.videodownloader.whats.videos;

import android.view.View;

public final class PlayerParentToggleClickListener implements View.OnClickListener {
    public final VideoPreviewFragment fragment;

    public PlayerParentToggleClickListener(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.playerParent.getVisibility() == View.GONE) {
            fragment.playerParent.setVisibility(View.VISIBLE);
        } else {
            fragment.playerParent.setVisibility(View.GONE);
        }
    }
}
