/*
 * Click handler for one list row that plays the row's file through the adapter's view, choosing
 * audio or video playback from the model's isAudio flag.
 */
package com.quanevik.videodownloader.videos;

import android.view.View;

import java.util.Objects;

public final class MediaAdapterPlayListener implements View.OnClickListener {
   public final MediaAdapter adapter;
   public final MediaModel model;

   public MediaAdapterPlayListener(MediaAdapter adapter, MediaModel model) {
      this.adapter = adapter;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      Objects.requireNonNull(adapter);
      // Only the path is passed on: a model with isAudio true goes to playAudio, any other goes to
      // playVideo.
      if (model.isAudio) {
         adapter.view.playAudio(model.path);
      } else {
         adapter.view.playVideo(model.path);
      }

   }
}
