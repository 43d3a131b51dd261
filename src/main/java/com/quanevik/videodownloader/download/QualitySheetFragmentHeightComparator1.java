package com.quanevik.videodownloader.download;

import com.quanevik.videodownloader.model.VideoQuality;

import java.util.Comparator;

/**
 * Orders qualities tallest first by comparing heights as ints, with the second argument first.
 */
public final class QualitySheetFragmentHeightComparator1 implements Comparator {
    public static final QualitySheetFragmentHeightComparator1 INSTANCE = new QualitySheetFragmentHeightComparator1();

    // Sorts by height, tallest first
    @Override
    public final int compare(Object obj, Object obj2) {
        VideoQuality first = (VideoQuality) obj;
        VideoQuality second = (VideoQuality) obj2;
        // Equal heights compare as 0, so a stable sort keeps their original order.
        return Integer.compare(second.height, first.height);
    }
}
