package com.quanevik.videodownloader.model.daily;

import java.util.List;
import java.util.Map;

/**
 * Gson model of a player page's config: metadata.qualities maps a quality ("auto", "720", ...) to
 * its streams.
 */
public class DailyVideoResponse {
    private Metadata metadata;

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        private Map<String, List<DailyVideoQuality>> qualities;

        /**
         * Null when the config has no qualities object. Each quality's list can hold several
         * streams.
         */
        public Map<String, List<DailyVideoQuality>> getQualities() {
            return qualities;
        }
    }
}
