package com.quanevik.videodownloader.model.tiktok;

/**
 * Gson model of the TikTok downloader service's reply: {"responsecode": "200", "data": {"mainvideo": url}}.
 */
public class TiktokModel {
    private String responsecode;
    private Data data;

    /**
     * The code is a string, so callers compare against "200", not the number 200.
     */
    public String getResponsecode() {
        return responsecode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String mainvideo;

        public String getMainvideo() {
            return mainvideo;
        }
    }
}
