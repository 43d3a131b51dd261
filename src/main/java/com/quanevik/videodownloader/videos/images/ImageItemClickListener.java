package com.quanevik.videodownloader.videos.images;

import android.os.Bundle;
import android.view.View;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.whats.model.ImageContent;

import java.util.Objects;

/**
 * Opens the preview for a grid tap, passing the position and the whole list.
 */
public final class ImageItemClickListener implements android.view.View.OnClickListener {
   public final SavedImagesAdapter.ViewHolder holder;
   public final ImageContent content;
   public final int position;

   public ImageItemClickListener(SavedImagesAdapter.ViewHolder viewHolder, ImageContent content, int i) {
      this.holder = viewHolder;
      this.content = content;
      this.position = i;
   }

   @Override
   public final void onClick(View view) {
      SavedImagesAdapter.ViewHolder holder = this.holder;
      ImageContent content = this.content;
      int position = this.position;
      SavedImagesFragmentRef listener = holder.owner.listener;
      String picturePath = content.picturePath;
      SavedImagesListFragment fragment = listener.fragment;
      Objects.requireNonNull(fragment);
      Bundle bundle = new Bundle();
      // Key names must match what SavedImagePreviewFragment reads: "position" and "allSaved".
      bundle.putInt("position", position);
      // The list goes in as parcelables, so the preview gets its own copy, not this list.
      bundle.putParcelableArrayList("allSaved", fragment.allImages);
      fragment.navController.navigate(R.id.savedImagePreviewFragment, bundle);
   }
}
