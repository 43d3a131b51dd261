/*
 * Compares files by last-modified time so that a sort puts the most recently changed file first,
 * and equal times compare as zero.
 */
package com.quanevik.videodownloader.videos.images;

import java.io.File;
import java.util.Comparator;

// orders files newest first
public final class FileLastModifiedComparator implements Comparator<File> {
   public static final FileLastModifiedComparator INSTANCE = new FileLastModifiedComparator();

   public FileLastModifiedComparator() {
   }

   @Override
   public final int compare(File firstFile, File secondFile) {
      if (firstFile.lastModified() > secondFile.lastModified()) {
         return -1;
      } else {
         // Example: first file at 100 and second at 200 gives 1, so the older first file sorts
         // after the newer one.
         return firstFile.lastModified() < secondFile.lastModified() ? 1 : 0;
      }
   }
}
