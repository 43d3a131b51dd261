package com.quanevik.videodownloader.download;

import com.quanevik.videodownloader.model.VideoQuality;

import java.util.Comparator;

/**
 * Orders audio qualities by audio bitrate, highest first.
 */
public final class AudioQualityComparator implements Comparator<VideoQuality> {
    /**
     * Stateless, so one shared instance serves every sort. Equal bitrates compare as 0.
     */
    public static final AudioQualityComparator INSTANCE = new AudioQualityComparator();

    // Sorts by audio bitrate, highest first
    @Override
    public final int compare(VideoQuality first, VideoQuality second) {
        // Returns a positive value when the first quality has the lower audio bitrate, so richer
        // audio sorts earlier.
        return Integer.compare(second.audioBitrate, first.audioBitrate);
    }
}
