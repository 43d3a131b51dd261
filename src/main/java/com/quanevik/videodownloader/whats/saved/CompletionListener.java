package com.quanevik.videodownloader.whats.saved;

import android.media.MediaPlayer;
import android.os.Handler;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final SavedPreviewFragment fragment;

    public CompletionListener(SavedPreviewFragment savedPreviewFragment) {
        fragment = savedPreviewFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        fragment.playZone.stopPlayback();
        Handler handler = fragment.mHandler;
        // Stop the seekbar updates before moving on to the next item
        if (handler != null) {
            handler.removeCallbacks(fragment.mSeekbarPositionUpdateTask);
            // Setting the handler to null marks the loop as stopped, so this block is skipped if
            // completion fires again before a new loop starts.
            fragment.mHandler = null;
            fragment.mSeekbarPositionUpdateTask = null;
            fragment.seeker.setProgress(0);
        }
        fragment.playNext();
    }
}
