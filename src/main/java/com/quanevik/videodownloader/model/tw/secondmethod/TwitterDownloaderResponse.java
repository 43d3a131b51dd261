package com.quanevik.videodownloader.model.tw.secondmethod;

import java.util.List;

/**
 * Gson model of the Twitter downloader service's reply: {"videos": [...]}.
 */
public class TwitterDownloaderResponse {
    private List<Video> videos;

    /**
     * Null when the reply has no "videos" array, not an empty list.
     */
    public List<Video> getVideos() {
        return videos;
    }
}
