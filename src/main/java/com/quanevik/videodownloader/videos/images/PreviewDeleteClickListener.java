/*
 * Delete button handler for the preview screen: it asks the fragment to confirm deletion of the
 * image at the current page position.
 */
package com.quanevik.videodownloader.videos.images;

import android.view.View;

public final class PreviewDeleteClickListener implements View.OnClickListener {
   public final SavedImagePreviewFragment fragment;

   public PreviewDeleteClickListener(SavedImagePreviewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      fragment.deleteImage(fragment.allPics.get(fragment.currentPosition));
   }

}
