/*
 * Routes toolbar menu taps for repost, save and share to the fragment's matching methods, each
 * acting on the path of the video at the current position.
 */
package com.quanevik.videodownloader.whats.videos;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.quanevik.allvideodownloader.R;

import java.util.Objects;

public final class ToolbarMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final VideoPreviewFragment fragment;

    public ToolbarMenuItemClickListener(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Objects.requireNonNull(fragment);
        // An id that matches none of the three falls into the not-share branch and does nothing;
        // every branch returns false, reporting the click as not consumed.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.repost) {
            fragment.rePostStatus(fragment.videos.get(fragment.position).path);
            return false;
        } else if (itemId == R.id.save) {
            fragment.saveStatus(fragment.videos.get(fragment.position).path);
            return false;
        } else if (itemId != R.id.share) {
            return false;
        } else {
            fragment.shareStatus(fragment.videos.get(fragment.position).path);
            return false;
        }
    }
}
