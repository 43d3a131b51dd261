package com.quanevik.videodownloader.insta.model.timeline;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model of one timeline page: its items and the cursor of the next page.
 */
public class TimelineModel implements Serializable {
    private ArrayList<TimelineItemModel> items;
    private boolean more_available;
    /**
     * next_max_id is the cursor to pass as maxId for the next page; more_available tells whether
     * that page exists.
     */
    private String next_max_id;

    public ArrayList<TimelineItemModel> getItems() {
        return items;
    }

    public boolean isMore_available() {
        return more_available;
    }

    public String getNext_max_id() {
        return next_max_id;
    }
}
