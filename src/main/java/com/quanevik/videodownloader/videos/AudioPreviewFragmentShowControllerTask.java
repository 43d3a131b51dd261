/*
 * Runnable that enables and then shows the media controller of the AudioPreviewFragment it was
 * built with, reading that field only when run.
 */
package com.quanevik.videodownloader.videos;

public final class AudioPreviewFragmentShowControllerTask implements Runnable {
   public final AudioPreviewFragment fragment;

   public AudioPreviewFragmentShowControllerTask(AudioPreviewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      fragment.mediaController.setEnabled(true);
      fragment.mediaController.show();
   }
}
