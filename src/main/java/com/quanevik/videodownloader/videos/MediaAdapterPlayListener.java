package com.quanevik.videodownloader.videos;

import android.view.View;

import java.util.Objects;

/**
 * Play button for one row; the isAudio flag decides whether the view's audio or video handler
 * runs.
 */
public final class MediaAdapterPlayListener implements View.OnClickListener {
   public final MediaAdapter adapter;
   public final MediaModel model;

   public MediaAdapterPlayListener(MediaAdapter adapter, MediaModel model) {
      this.adapter = adapter;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      MediaAdapter mediaAdapter = this.adapter;
      MediaModel mediaModel = this.model;
      Objects.requireNonNull(mediaAdapter);
      if (mediaModel.isAudio) {
         mediaAdapter.view.playAudio(mediaModel.path);
      } else {
         mediaAdapter.view.playVideo(mediaModel.path);
      }

   }
}
