/*
 * Holds the list fragment so that the grid adapter and its click handlers can reach it for
 * navigation.
 */
package com.quanevik.videodownloader.videos.images;

public final class SavedImagesFragmentRef {
   public final SavedImagesListFragment fragment;

   public SavedImagesFragmentRef(SavedImagesListFragment fragment) {
      this.fragment = fragment;
   }
}
