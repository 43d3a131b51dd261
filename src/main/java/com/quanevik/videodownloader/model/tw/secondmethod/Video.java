/*
 * Gson model of one video variant in the downloader reply: text, URL, bitrate and size, with the
 * numbers left at 0 when absent.
 */
package com.quanevik.videodownloader.model.tw.secondmethod;

public class Video {
    private String text;
    private String url;
    private int bitrate;
    private long size;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public int getBitrate() {
        return bitrate;
    }

    public long getSize() {
        return size;
    }
}
