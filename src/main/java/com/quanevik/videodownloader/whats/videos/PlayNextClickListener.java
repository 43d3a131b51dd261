/*
 * Click handler that hands the tap straight to the fragment's playnext; all playlist state is kept
 * in the fragment, none here.
 */
package com.quanevik.videodownloader.whats.videos;

import android.view.View;

public final class PlayNextClickListener implements View.OnClickListener {
    public final VideoPreviewFragment fragment;

    public PlayNextClickListener(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.playnext();
    }
}
