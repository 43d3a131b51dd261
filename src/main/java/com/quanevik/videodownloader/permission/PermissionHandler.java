/*
 * Callback with one method for a granted result and one for a denied result.
 */
package com.quanevik.videodownloader.permission;

/**
 * Result of AdsUtils.checkPermission.
 */
public interface PermissionHandler {

    void onGranted();

    void onDenied();
}
