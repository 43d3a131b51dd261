/*
 * Gson model of one timeline post. Getters return the raw fields, and three of them derive a
 * value. isVideo tests media_type, and getCaptionText turns a missing caption into an empty
 * string. getImageUrl walks image_versions2.candidates and returns null rather than throwing at
 * any missing or empty level. The nested Caption, ImageVersions and Candidate classes have only
 * private fields, which the outer class reads directly.
 */
package com.quanevik.videodownloader.insta.model.timeline;

import com.quanevik.videodownloader.insta.model.story.UserModel;

import java.io.Serializable;
import java.util.List;

/**
 * One timeline post.
 */
public class TimelineItemModel implements Serializable {
    private long pk;
    private String id;
    private String code;
    private UserModel user;
    private int media_type;
    private long like_count;
    private long taken_at;
    private Caption caption;
    private ImageVersions image_versions2;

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

    /**
     * 2 is a video.
     */
    public boolean isVideo() {
        return media_type == 2;
    }

    public long getLike_count() {
        return like_count;
    }

    /**
     * Seconds since 1970.
     */
    public long getTaken_at() {
        return taken_at;
    }

    public String getCaptionText() {
        // A post with no caption object yields "", but a caption object whose text is null yields
        // null.
        return caption == null ? "" : caption.text;
    }

    /**
     * The first, largest, picture of the post; a carousel has none of its own.
     */
    public String getImageUrl() {
        // With candidates [a, b] this returns a's url; with image_versions2 missing, candidates
        // missing or an empty list, it returns null.
        return image_versions2 == null || image_versions2.candidates == null || image_versions2.candidates.isEmpty()
                ? null : image_versions2.candidates.get(0).url;
    }

    public static class Caption implements Serializable {
        private String text;
    }

    public static class ImageVersions implements Serializable {
        private List<Candidate> candidates;
    }

    public static class Candidate implements Serializable {
        private String url;
    }
}
