/*
 * Shared comparator that sorts MediaModel items by their dateTaken value, newest first.
 */
package com.quanevik.videodownloader.videos;

import java.util.Comparator;

// Orders media newest first.
public final class MediaPresenterDateComparator implements Comparator<MediaModel> {
   public static final MediaPresenterDateComparator INSTANCE = new MediaPresenterDateComparator();

   @Override
   public final int compare(MediaModel firstModel, MediaModel secondModel) {
      // The arguments are swapped to reverse the order: dateTaken 100 against 200 compares 200 to
      // 100, a positive result, so the older item sorts after.
      return Long.valueOf(secondModel.dateTaken).compareTo(firstModel.dateTaken);
   }
}
