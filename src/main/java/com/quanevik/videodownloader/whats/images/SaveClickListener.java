/*
 * Saves the picture at the fragment's currentPosition, looking up its picturePath in allPics at
 * click time rather than at creation.
 */
package com.quanevik.videodownloader.whats.images;

import android.view.View;

public final class SaveClickListener implements View.OnClickListener {
    public final ImagePreviewFragment fragment;

    public SaveClickListener(ImagePreviewFragment imagePreviewFragment) {
        this.fragment = imagePreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.saveStatus(fragment.allPics.get(fragment.currentPosition).picturePath);
    }
}
