/*
 * When a video finishes, stops playback, tears down the seek bar update loop and advances to the
 * next video.
 */
package com.quanevik.videodownloader.whats.videos;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPreviewFragment fragment;

    public PlaybackCompletionListener(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        fragment.playZone.stopPlayback();
        // Removing the pending task and nulling the handler and task stops further position
        // updates; the progress reset runs only when a handler existed.
        if (fragment.mHandler != null) {
            fragment.mHandler.removeCallbacks(fragment.mSeekbarPositionUpdateTask);
            fragment.mHandler = null;
            fragment.mSeekbarPositionUpdateTask = null;
            fragment.seeker.setProgress(0);
        }
        fragment.playnext();
    }
}
