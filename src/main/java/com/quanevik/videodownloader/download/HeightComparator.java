/*
 * Orders qualities by pixel height, tallest first, by swapping the arguments to Integer.compare:
 * height 1080 sorts before 720, and -1 sorts after both.
 */
package com.quanevik.videodownloader.download;

import com.quanevik.videodownloader.model.VideoQuality;

import java.util.Comparator;

public final class HeightComparator implements Comparator<VideoQuality> {
    public static final HeightComparator INSTANCE = new HeightComparator();

    // Sorts by height, tallest first
    @Override
    public final int compare(VideoQuality first, VideoQuality second) {
        return Integer.compare(second.height, first.height);
    }
}
