package com.quanevik.videodownloader.download;

import com.quanevik.videodownloader.model.VideoQuality;

import java.util.Comparator;

/**
 * Orders audio qualities by audio bitrate, highest first.
 */
public final class QualitySheetFragmentHeightComparator2 implements Comparator {
    public static final QualitySheetFragmentHeightComparator2 INSTANCE = new QualitySheetFragmentHeightComparator2();

    // Sorts by audio bitrate, highest first
    @Override
    public final int compare(Object obj, Object obj2) {
        VideoQuality first = (VideoQuality) obj;
        VideoQuality second = (VideoQuality) obj2;
        // Returns a positive value when the first quality has the lower audio bitrate, so richer
        // audio sorts earlier.
        return Integer.compare(second.audioBitrate, first.audioBitrate);
    }
}
