/*
 * Click handler for one list row that asks the adapter's view to share the row's whole media
 * model.
 */
package com.quanevik.videodownloader.videos;

import android.view.View;

import java.util.Objects;

public final class MediaAdapterShareListener implements View.OnClickListener {
   public final MediaAdapter adapter;
   public final MediaModel model;

   public MediaAdapterShareListener(MediaAdapter adapter, MediaModel model) {
      this.adapter = adapter;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      Objects.requireNonNull(adapter);
      String path = model.path;
      // A null path, or one with no dot such as a file saved without an extension, makes the click
      // do nothing.
      if (path != null && path.contains(".")) {
         path = model.path;
         path.substring(path.lastIndexOf("."));
         adapter.view.shareVideo(model);
      }

   }
}
