package com.quanevik.videodownloader.whats.images;

import java.io.File;
import java.util.Comparator;

public final class _$$Lambda$WAImagesFragment$cb13Z__v2mv9PVY0nZQEEA_WgK4 implements Comparator {
    public static final _$$Lambda$WAImagesFragment$cb13Z__v2mv9PVY0nZQEEA_WgK4 INSTANCE = new _$$Lambda$WAImagesFragment$cb13Z__v2mv9PVY0nZQEEA_WgK4();

    // Newest files first.
    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        // Example: times 200 and 100 give -1, so the file at 200 sorts first; equal times give 0.
        return file.lastModified() <= file2.lastModified() ? file.lastModified() < file2.lastModified() ? 1 : 0 : -1;
    }
}
