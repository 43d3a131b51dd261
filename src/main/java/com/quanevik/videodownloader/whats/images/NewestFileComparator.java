/*
 * A shared comparator with no state that orders files by last-modified time.
 */
package com.quanevik.videodownloader.whats.images;

import java.io.File;
import java.util.Comparator;

public final class NewestFileComparator implements Comparator<File> {
    public static final NewestFileComparator INSTANCE = new NewestFileComparator();

    // Newest files first.
    @Override
    public final int compare(File file, File file2) {
        // Times 200 and 100 give -1, so the file at 200 sorts first; equal times give 0.
        return file.lastModified() <= file2.lastModified() ? file.lastModified() < file2.lastModified() ? 1 : 0 : -1;
    }
}
