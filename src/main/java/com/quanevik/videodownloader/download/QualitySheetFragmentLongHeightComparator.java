package com.quanevik.videodownloader.download;

import com.quanevik.videodownloader.model.VideoQuality;

import java.util.Comparator;

/**
 * Orders qualities by bitrate, highest first.
 */
public final class QualitySheetFragmentLongHeightComparator implements Comparator {
    public static final QualitySheetFragmentLongHeightComparator INSTANCE = new QualitySheetFragmentLongHeightComparator();

    // Sorts by bitrate, highest first
    @Override
    public final int compare(Object obj, Object obj2) {
        VideoQuality first = (VideoQuality) obj;
        VideoQuality second = (VideoQuality) obj2;
        // Swapping the arguments is what gives descending order, and compare avoids the overflow
        // that subtraction can cause.
        return Long.compare(second.bitrate, first.bitrate);
    }
}
