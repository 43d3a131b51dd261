/*
 * Click handler that passes the path of the video at the fragment's current position to its share
 * method, resolved at click time.
 */
package com.quanevik.videodownloader.whats.videos;

import android.view.View;

public final class ShareStatusClickListener implements View.OnClickListener {
    public final VideoPreviewFragment fragment;

    public ShareStatusClickListener(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.shareStatus(fragment.videos.get(fragment.position).path);
    }
}
