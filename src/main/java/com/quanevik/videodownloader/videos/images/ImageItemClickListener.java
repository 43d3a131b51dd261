/*
 * Click handler for one cell of the saved-images grid. It reaches the list fragment through the
 * holder's adapter and that adapter's fragment reference, then navigates to the preview screen
 * with the tapped position and the whole image list as arguments.
 */
package com.quanevik.videodownloader.videos.images;

import android.os.Bundle;
import android.view.View;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.whats.model.ImageContent;

import java.util.Objects;

public final class ImageItemClickListener implements View.OnClickListener {
   public final SavedImagesAdapter.ViewHolder holder;
   public final ImageContent content;
   public final int position;

   public ImageItemClickListener(SavedImagesAdapter.ViewHolder viewHolder, ImageContent content, int position) {
      this.holder = viewHolder;
      this.content = content;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      SavedImagesFragmentRef listener = holder.owner.listener;
      SavedImagesListFragment fragment = listener.fragment;
      // Throws NullPointerException here, before any navigation, if the reference holds no
      // fragment.
      Objects.requireNonNull(fragment);
      Bundle bundle = new Bundle();
      // The keys "position" and "allSaved" must match what SavedImagePreviewFragment reads in
      // onViewCreated.
      bundle.putInt("position", position);
      bundle.putParcelableArrayList("allSaved", fragment.allImages);
      fragment.navController.navigate(R.id.savedImagePreviewFragment, bundle);
   }
}
