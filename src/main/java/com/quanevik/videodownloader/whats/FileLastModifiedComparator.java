/*
 * Sorts status files so the newest come first, using one shared instance with Collections.sort
 * when the status list is built.
 */
package com.quanevik.videodownloader.whats;

import java.io.File;
import java.util.Comparator;

// Orders files from newest to oldest by last modification time
public final class FileLastModifiedComparator implements Comparator<File> {
   public static final FileLastModifiedComparator INSTANCE = new FileLastModifiedComparator();

   @Override
   public final int compare(File first, File second) {
      // Equal times return 0, and because Collections.sort is stable, those files keep their
      // listing order.
      if (first.lastModified() > second.lastModified()) {
         return -1;
      }
      if (first.lastModified() < second.lastModified()) {
         return 1;
      }
      return 0;
   }
}
