/*
 * Gson model of one picture size: its URL, with width and height that stay 0 when the reply omits
 * them.
 */
package com.quanevik.videodownloader.insta.model.user;

import java.io.Serializable;

public class Hd_profile_pic_url_info implements Serializable {
    private String url;
    private long width;
    private long height;

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }
}
