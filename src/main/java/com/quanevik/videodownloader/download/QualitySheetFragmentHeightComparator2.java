package com.quanevik.videodownloader.download;

import com.quanevik.videodownloader.model.VideoQuality;

import java.util.Comparator;

/**
 * Same descending height order as QualitySheetFragmentHeightComparator1.
 */
public final class QualitySheetFragmentHeightComparator2 implements Comparator {
    public static final QualitySheetFragmentHeightComparator2 INSTANCE = new QualitySheetFragmentHeightComparator2();

    // Sorts by height, tallest first
    @Override
    public final int compare(Object obj, Object obj2) {
        VideoQuality first = (VideoQuality) obj;
        VideoQuality second = (VideoQuality) obj2;
        // Returns a positive value when the first quality is shorter, so taller qualities sort
        // earlier.
        return Integer.compare(second.height, first.height);
    }
}
