package com.quanevik.videodownloader.insta.model.story;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the reels tray reply: {"tray": [{"id": ..., "user": {...}}]}.
 */
public class StoryModel implements Serializable {
    private List<TrayModel> tray;

    public List<TrayModel> getTray() {
        return tray;
    }

    /**
     * Only the user of each tray entry is mapped.
     */
    public static class TrayModel implements Serializable {
        private UserModel user;

        public UserModel getUser() {
            return user;
        }
    }
}
