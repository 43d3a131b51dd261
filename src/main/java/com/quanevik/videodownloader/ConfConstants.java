/*
 * Fixed file locations under external storage: the download folder, a saved-statuses folder inside
 * it, and a hidden status folder.
 */
package com.quanevik.videodownloader;

import android.os.Environment;

import java.io.File;

public class ConfConstants {
    /**
     * Each path is built once, when the class loads, from the storage root at that moment.
     */
    public static File DOWNLOAD_DIRECTORY_FILE =
            new File(Environment.getExternalStorageDirectory() + "/Download/Video Downloader");
    public static File DOWNLOAD_SAVED_STATUS_DIRECTORY_FILE =
            new File(Environment.getExternalStorageDirectory() + "/Download/" + "Video Downloader" + File.separator + "WA Statuses");
    public static File WA_STATUS_DIRECTORY_FILE =
            new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses/");
}
