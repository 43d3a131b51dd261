/*
 * One stream within a quality: its type string and its URL, as Gson reads them.
 */
package com.quanevik.videodownloader.model.daily;

public class DailyVideoQuality {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
