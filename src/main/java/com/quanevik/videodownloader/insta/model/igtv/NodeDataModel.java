/*
 * Holds a media item's id, display URL, video flag and shortcode, each bound to its JSON key by
 * Gson's @SerializedName and reached through plain accessors; the class declares Serializable.
 */
package com.quanevik.videodownloader.insta.model.igtv;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NodeDataModel implements Serializable {
    /**
     * Kept as a String, so the id is carried as text rather than as a number as in Node.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("display_url")
    private String display_url;

    @SerializedName("is_video")
    private boolean is_video;

    @SerializedName("shortcode")
    private String shortcode;

    public String getDisplay_url() {
        return display_url;
    }

    public String getId() {
        return id;
    }

    public String getShortcode() {
        return shortcode;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public void setDisplay_url(String display_url) {
        this.display_url = display_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }
}
