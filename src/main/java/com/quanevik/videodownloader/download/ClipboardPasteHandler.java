/*
 * Reads the text of the first item on the system clipboard and hands it to the owning
 * DownloadFragment's pasteUrlIntoField, or hands null when the clipboard is missing, empty or
 * holds no text. It runs as a permission callback, so the paste happens only once the requested
 * permission is granted; a denial does nothing.
 */
package com.quanevik.videodownloader.download;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.quanevik.videodownloader.permission.PermissionHandler;

class ClipboardPasteHandler implements PermissionHandler {
    private final DownloadFragment fragment;

    ClipboardPasteHandler(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        // Paste from clipboard.
        Context context = fragment.getContext();
        if (context != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            String shareableUrl = null;
            if (clipboard != null) {
                if (clipboard.hasPrimaryClip()
                        && clipboard.getPrimaryClip() != null) {
                    // Only item 0 is read; text in any further items of a multi-item clip is
                    // ignored.
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    if (item != null && item.getText() != null) {
                        shareableUrl = item.getText().toString();
                    }
                }
            }
            // Called even when shareableUrl is still null; pasteUrlIntoField itself ignores null
            // or empty input, so nothing is pasted in that case.
            fragment.pasteUrlIntoField(shareableUrl);
        }
    }

    @Override
    public void onDenied() {
    }
}
