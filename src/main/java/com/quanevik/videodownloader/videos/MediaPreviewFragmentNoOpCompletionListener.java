/*
 * Single shared MediaPlayer completion listener that ignores the end of playback, so one object
 * can serve every player.
 */
package com.quanevik.videodownloader.videos;

import android.media.MediaPlayer;

public final class MediaPreviewFragmentNoOpCompletionListener implements MediaPlayer.OnCompletionListener {
   public static final MediaPreviewFragmentNoOpCompletionListener INSTANCE = new MediaPreviewFragmentNoOpCompletionListener();

   @Override
   public final void onCompletion(MediaPlayer mediaPlayer) {
      // Intentionally does nothing.
   }
}
