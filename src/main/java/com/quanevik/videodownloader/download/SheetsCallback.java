/*
 * Two host callbacks: one returns a screen name, one takes a boolean flag.
 */
package com.quanevik.videodownloader.download;

public interface SheetsCallback {

    String getScreenName();

    void openVideoQuality(boolean byAsianSelector);

}
