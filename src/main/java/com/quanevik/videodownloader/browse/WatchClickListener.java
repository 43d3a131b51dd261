/*
 * Dialog button listener that requires a non-null fragment and then dismisses the dialog.
 */
package com.quanevik.videodownloader.browse;

import android.content.DialogInterface;

import java.util.Objects;

/**
 * Dismisses the watch dialog.
 */
public final class WatchClickListener implements DialogInterface.OnClickListener {
    public final BrowseWebViewFragment fragment;
    public final String videoType;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Throws NullPointerException when built with a null fragment, so the dialog is then not
        // dismissed.
        Objects.requireNonNull(fragment);
        dialogInterface.dismiss();
    }

    public WatchClickListener(BrowseWebViewFragment fragment, String videoType) {
        this.fragment = fragment;
        this.videoType = videoType;
    }
}
