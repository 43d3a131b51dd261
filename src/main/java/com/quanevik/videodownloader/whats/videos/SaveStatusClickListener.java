/*
 * Click handler that saves the video at the fragment's current playlist position, which is looked
 * up when tapped so it tracks navigation.
 */
package com.quanevik.videodownloader.whats.videos;

import android.view.View;

public final class SaveStatusClickListener implements View.OnClickListener {
    public final VideoPreviewFragment fragment;

    public SaveStatusClickListener(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.saveStatus(fragment.videos.get(fragment.position).path);
    }
}
