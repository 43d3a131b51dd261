/*
 * Shared comparator used to sort the scanned video list by dateTaken before it is shown.
 */
package com.quanevik.videodownloader.videos;

import java.util.Comparator;

// Orders videos newest first.
public final class MediaPresenterVideoDateComparator implements Comparator<MediaModel> {
   public static final MediaPresenterVideoDateComparator INSTANCE = new MediaPresenterVideoDateComparator();

   @Override
   public final int compare(MediaModel firstModel, MediaModel secondModel) {
      // Same reversed comparison as the general media comparator: for times 300 and 100 the sorted
      // list is [300, 100].
      return Long.valueOf(secondModel.dateTaken).compareTo(firstModel.dateTaken);
   }
}
