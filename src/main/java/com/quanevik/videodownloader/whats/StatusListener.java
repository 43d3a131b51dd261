/*
 * Callbacks for saving a status file or opening one by position.
 */
package com.quanevik.videodownloader.whats;

public interface StatusListener {
    void onSaveStatus(String filePath);
    void onStatusClick(String picturePath, int position);
}
