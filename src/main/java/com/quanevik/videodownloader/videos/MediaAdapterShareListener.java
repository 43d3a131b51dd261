package com.quanevik.videodownloader.videos;

import android.view.View;

import java.util.Objects;

/**
 * Share button for one row; items whose path is null or has no dot are never shared.
 */
public final class MediaAdapterShareListener implements View.OnClickListener {
   public final MediaAdapter adapter;
   public final MediaModel model;

   public MediaAdapterShareListener(MediaAdapter adapter, MediaModel model) {
      this.adapter = adapter;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      MediaAdapter mediaAdapter = this.adapter;
      MediaModel mediaModel = this.model;
      Objects.requireNonNull(mediaAdapter);
      String path = mediaModel.path;
      if (path != null && path.contains(".")) {
         path = mediaModel.path;
         // The result is discarded, so this line has no effect on what is shared.
         path.substring(path.lastIndexOf("."));
         mediaAdapter.view.shareVideo(mediaModel);
      }

   }
}
