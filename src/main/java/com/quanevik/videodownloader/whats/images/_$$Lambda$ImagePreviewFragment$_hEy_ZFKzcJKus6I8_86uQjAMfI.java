package com.quanevik.videodownloader.whats.images;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.quanevik.allvideodownloader.R;

/**
 * Toolbar menu handler for the preview: repost, save or share the picture at currentPosition.
 */
public final class _$$Lambda$ImagePreviewFragment$_hEy_ZFKzcJKus6I8_86uQjAMfI implements Toolbar.OnMenuItemClickListener {
    public final ImagePreviewFragment f$0;

    public _$$Lambda$ImagePreviewFragment$_hEy_ZFKzcJKus6I8_86uQjAMfI(ImagePreviewFragment imagePreviewFragment) {
        this.f$0 = imagePreviewFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ImagePreviewFragment imagePreviewFragment = this.f$0;
        int itemId = menuItem.getItemId();
        // Ids other than repost, save and share fall through and do nothing.
        if (itemId != R.id.repost) {
            if (itemId != R.id.save) {
                if (itemId == R.id.share) {
                    imagePreviewFragment.shareStatus(imagePreviewFragment.allPics.get(imagePreviewFragment.currentPosition).picturePath);
                }
            } else {
                imagePreviewFragment.saveStatus(imagePreviewFragment.allPics.get(imagePreviewFragment.currentPosition).picturePath);
            }
        } else {
            imagePreviewFragment.rePostStatus(imagePreviewFragment.allPics.get(imagePreviewFragment.currentPosition).picturePath);
        }
        // Always returns false, so the click is never reported as consumed, whichever action ran.
        return false;
    }
}
