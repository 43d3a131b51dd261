/*
 * Toolbar menu handler for the preview screen. The delete item opens the confirmation dialog and
 * the share item shares the file, both for the image at the fragment's current page position.
 */
package com.quanevik.videodownloader.videos.images;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.quanevik.allvideodownloader.R;

import java.util.Objects;

public final class PreviewMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
   public final SavedImagePreviewFragment fragment;

   public PreviewMenuItemClickListener(SavedImagePreviewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem menuItem) {
      Objects.requireNonNull(fragment);
      switch(menuItem.getItemId()) {
      // Item ids come from R.menu.menu_saved_status, which the fragment inflates into the toolbar.
      case R.id.delete:
         fragment.deleteImage(fragment.allPics.get(fragment.currentPosition));
         break;
      case R.id.share:
         fragment.shareImage(fragment.allPics.get(fragment.currentPosition).picturePath);
      }

      return false;
   }
}
