/*
 * Sends a tap on the repost, save or share menu item to the matching ImagePreviewFragment method.
 * It passes the picturePath of the picture at the fragment's currentPosition, and any other item
 * id does nothing. Returning false reports the tap as not handled.
 */
package com.quanevik.videodownloader.whats.images;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.quanevik.allvideodownloader.R;

public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final ImagePreviewFragment fragment;

    public MenuItemClickListener(ImagePreviewFragment imagePreviewFragment) {
        this.fragment = imagePreviewFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.repost) {
            if (itemId != R.id.save) {
                if (itemId == R.id.share) {
                    fragment.shareStatus(fragment.allPics.get(fragment.currentPosition).picturePath);
                }
            } else {
                fragment.saveStatus(fragment.allPics.get(fragment.currentPosition).picturePath);
            }
        } else {
            fragment.rePostStatus(fragment.allPics.get(fragment.currentPosition).picturePath);
        }
        return false;
    }
}
