package com.quanevik.videodownloader.whats.saved;

import android.view.View;

import com.quanevik.allvideodownloader.R;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final SavedPreviewFragment fragment;

    public PlayPauseClickListener(SavedPreviewFragment savedPreviewFragment) {
        fragment = savedPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // The branch follows isPlaying() at tap time, so a playing video pauses and a paused one
        // resumes.
        if (fragment.playZone.isPlaying()) {
            fragment.playZone.pause();
            fragment.play.setImageDrawable(fragment.getResources()
                    .getDrawable(R.drawable.ic_baseline_play_circle_filled_36));
        } else {
            fragment.playZone.start();
            fragment.play.setImageDrawable(fragment.getResources()
                    .getDrawable(R.drawable.ic_baseline_pause_circle_filled_36));
        }
    }
}
