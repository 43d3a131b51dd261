package com.quanevik.videodownloader.insta.interfaces;

import com.quanevik.videodownloader.insta.model.timeline.TimelineItemModel;

/**
 * A post's download, share or repost button; action is "Download", "Share" or "Repost".
 */
public interface TimelineClickInterface {
    /**
     * TimelineAdapter sends only these exact strings, and they are case-sensitive.
     */
    void onTimelineClick(TimelineItemModel item, String action);
}
