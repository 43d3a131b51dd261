/*
 * Click handler that reposts the video at the fragment's current position; the position is read at
 * click time, so it follows next and previous navigation.
 */
package com.quanevik.videodownloader.whats.videos;

import android.view.View;

public final class RepostStatusClickListener implements View.OnClickListener {
    public final VideoPreviewFragment fragment;

    public RepostStatusClickListener(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.rePostStatus(fragment.videos.get(fragment.position).path);
    }
}
