package com.quanevik.videodownloader.download;

import com.quanevik.videodownloader.model.VideoQuality;

import java.util.Comparator;

/**
 * Orders qualities by bitrate, highest first.
 */
public final class BitrateComparator implements Comparator<VideoQuality> {
    /**
     * Stateless, so one shared instance serves every sort. bitrate is a long, hence Long.compare.
     */
    public static final BitrateComparator INSTANCE = new BitrateComparator();

    // Sorts by bitrate, highest first
    @Override
    public final int compare(VideoQuality first, VideoQuality second) {
        // Swapping the arguments is what gives descending order, and compare avoids the overflow
        // that subtraction can cause.
        return Long.compare(second.bitrate, first.bitrate);
    }
}
