/*
 * Holds one media item parsed from JSON, with each field bound to its key by Gson's
 * @SerializedName. It stores a numeric id, a video flag, a display URL, a video URL and a list of
 * DisplayResource entries. Plain getters and setters read and replace these values, and the class
 * declares Serializable.
 */
package com.quanevik.videodownloader.insta.model.graph;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Node implements Serializable {
    /**
     * Held as a long, whereas NodeDataModel keeps the same id key as a String.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("is_video")
    private boolean is_video;

    @SerializedName("display_url")
    private String display_url;

    /**
     * Gson leaves this null when the key is absent from the JSON.
     */
    @SerializedName("video_url")
    private String video_url;

    @SerializedName("display_resources")
    private List<DisplayResource> display_resources;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this Node.
     */
    public List<DisplayResource> getDisplay_resources() {
        return display_resources;
    }

    public void setDisplay_resources(List<DisplayResource> display_resources) {
        this.display_resources = display_resources;
    }

    public String getDisplay_url() {
        return display_url;
    }

    public void setDisplay_url(String display_url) {
        this.display_url = display_url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
