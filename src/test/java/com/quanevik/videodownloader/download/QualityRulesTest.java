/*
 * Checks that each of the three quality comparators sorts VideoQuality entries by its own single
 * field, highest value first, and ignores the other two fields.
 */
package com.quanevik.videodownloader.download;

import static org.junit.Assert.assertEquals;

import com.quanevik.videodownloader.model.VideoQuality;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How the quality sheet orders what a site offers.
 */
public class QualityRulesTest {

    /**
     * Builds a quality with only the three compared fields set, so each sort depends on nothing
     * else.
     */
    private static VideoQuality quality(int height, int bitrate, int audioBitrate) {
        VideoQuality quality = new VideoQuality();
        quality.height = height;
        quality.bitrate = bitrate;
        quality.audioBitrate = audioBitrate;
        return quality;
    }

    @Test
    public void eachComparatorOrdersByItsOwnFieldHighestFirst() {
        // Each field picks a different winner: height 720 beats 360 and audio 160 beats 48, so
        // high wins those two, but bitrate 2500000 beats 800000, so low wins there. Each of the
        // three sorts therefore reverses the list from the order the previous step left.
        VideoQuality low = quality(360, 2500000, 48);
        VideoQuality high = quality(720, 800000, 160);
        List<VideoQuality> list = new ArrayList<>(Arrays.asList(low, high));
        list.sort(HeightComparator.INSTANCE);
        assertEquals(Arrays.asList(high, low), list);
        list.sort(BitrateComparator.INSTANCE);
        assertEquals(Arrays.asList(low, high), list);
        list.sort(AudioQualityComparator.INSTANCE);
        assertEquals(Arrays.asList(high, low), list);
    }
}
