package com.quanevik.videodownloader.whats.saved;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.quanevik.allvideodownloader.R;

public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final SavedPreviewFragment fragment;

    public MenuItemClickListener(SavedPreviewFragment savedPreviewFragment) {
        fragment = savedPreviewFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Any other item id falls through with no action.
        if (itemId != R.id.delete) {
            if (itemId != R.id.repost) {
                if (itemId == R.id.share) {
                    fragment.shareStatus(fragment.saved.get(fragment.position).path);
                }
            } else {
                fragment.rePostStatus(fragment.saved.get(fragment.position).path);
            }
        } else {
            fragment.deleteStatus(fragment.saved.get(fragment.position).path);
        }
        // Returns false for every item, so the click is reported as not consumed.
        return false;
    }
}
