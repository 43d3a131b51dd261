package com.quanevik.videodownloader.download;

import com.quanevik.videodownloader.model.VideoQuality;

import java.util.Comparator;

/**
 * Orders qualities tallest first.
 */
public final class QualitySheetFragmentLongHeightComparator implements Comparator {
    public static final QualitySheetFragmentLongHeightComparator INSTANCE = new QualitySheetFragmentLongHeightComparator();

    // Sorts by height, tallest first
    @Override
    public final int compare(Object obj, Object obj2) {
        VideoQuality first = (VideoQuality) obj;
        VideoQuality second = (VideoQuality) obj2;
        // Swapping the arguments is what gives descending order, and compare avoids the overflow
        // that subtraction can cause.
        return Long.compare(second.height, first.height);
    }
}
