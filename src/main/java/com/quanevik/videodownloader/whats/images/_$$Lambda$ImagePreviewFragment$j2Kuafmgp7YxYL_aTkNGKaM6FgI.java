package com.quanevik.videodownloader.whats.images;

import android.view.View;

/**
 * Click handler that saves the picture currently shown in the preview.
 */
public final class _$$Lambda$ImagePreviewFragment$j2Kuafmgp7YxYL_aTkNGKaM6FgI implements View.OnClickListener {
    public final ImagePreviewFragment f$0;

    public _$$Lambda$ImagePreviewFragment$j2Kuafmgp7YxYL_aTkNGKaM6FgI(ImagePreviewFragment imagePreviewFragment) {
        this.f$0 = imagePreviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImagePreviewFragment imagePreviewFragment = this.f$0;
        // currentPosition must be a valid index into allPics, or get() throws.
        imagePreviewFragment.saveStatus(imagePreviewFragment.allPics.get(imagePreviewFragment.currentPosition).picturePath);
    }
}
