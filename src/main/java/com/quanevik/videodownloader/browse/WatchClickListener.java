package com.quanevik.videodownloader.browse;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Dismisses the watch dialog; the params map and getContext call have no effect outside this
 * method.
 */
public final class WatchClickListener implements DialogInterface.OnClickListener {
    public final BrowseWebViewFragment fragment;
    public final String videoType;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment fragment = this.fragment;
        // The label is the type with " Watch" appended, for example "Instagram Watch".
        String str = this.videoType + " Watch";
        Objects.requireNonNull(fragment);
        Map<String,String> params = new HashMap<>();
        params.put("video_type",str);
        fragment.getContext();
        dialogInterface.dismiss();
    }

    public WatchClickListener(BrowseWebViewFragment fragment, String str) {
        this.fragment = fragment;
        this.videoType = str;
    }
}
