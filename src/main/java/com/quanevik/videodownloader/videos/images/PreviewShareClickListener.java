/*
 * Share button handler for the preview screen: it passes the file path of the image at the current
 * page position to the fragment's share method.
 */
package com.quanevik.videodownloader.videos.images;

import android.view.View;

public final class PreviewShareClickListener implements View.OnClickListener {
   public final SavedImagePreviewFragment fragment;

   public PreviewShareClickListener(SavedImagePreviewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      fragment.shareImage(fragment.allPics.get(fragment.currentPosition).picturePath);
   }
}
