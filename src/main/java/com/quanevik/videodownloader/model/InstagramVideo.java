package com.quanevik.videodownloader.model;

/**
 * A video read from an Instagram post page.
 */
public class InstagramVideo {
    public String videoUrl;
    public String title;
    public String videoDashManifest;

    /**
     * The snake-case name is kept as is. It only sets videoDashManifest.
     */
    public void setVideo_dash_manifest(String videoDashManifest) {
        this.videoDashManifest = videoDashManifest;
    }
}
