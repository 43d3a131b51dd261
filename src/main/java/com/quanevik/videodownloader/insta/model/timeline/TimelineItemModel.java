package com.quanevik.videodownloader.insta.model.timeline;

import com.quanevik.videodownloader.insta.model.story.UserModel;

import java.io.Serializable;

/**
 * One timeline post.
 */
public class TimelineItemModel implements Serializable {
    private long pk;
    private String id;
    private String code;
    private UserModel user;

    public long getPk() {
        return pk;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public UserModel getUser() {
        return user;
    }
}
