package com.quanevik.videodownloader.api.response;

import java.util.List;

/**
 * Gson model of a Vimeo player config: request.files.progressive lists the mp4 files, video.title
 * names the video.
 */
public class VimeoResponse {
    public Request request;
    public VideoInfo video;

    public static class Request {
        public Files files;
    }

    public static class Files {
        /**
         * Null when the config lists no progressive files.
         */
        public List<Progressive> progressive;
    }

    public static class Progressive {
        public String url;
        public String quality;
        /**
         * Gson leaves this at 0 when the JSON has no height.
         */
        public int height;
    }

    public static class VideoInfo {
        public String title;
    }
}
