/*
 * Toggles the fragment's video view between playing and paused, and swaps the button icon to show
 * the action the next tap will take.
 */
package com.quanevik.videodownloader.whats.videos;

import android.view.View;

import com.quanevik.allvideodownloader.R;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final VideoPreviewFragment fragment;

    public PlayPauseClickListener(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // When playing, pause and show the play icon; the early return keeps the start branch from
        // also running.
        if (fragment.playZone.isPlaying()) {
            fragment.playZone.pause();
            fragment.play.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_baseline_play_circle_filled_36));
            return;
        }
        fragment.playZone.start();
        fragment.play.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_baseline_pause_circle_filled_36));
    }
}
