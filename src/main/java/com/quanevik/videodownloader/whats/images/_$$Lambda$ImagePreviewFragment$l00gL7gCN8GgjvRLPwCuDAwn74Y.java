package com.quanevik.videodownloader.whats.images;

import android.view.View;

/**
 * Click handler that shares the picture currently shown in the preview.
 */
public final class _$$Lambda$ImagePreviewFragment$l00gL7gCN8GgjvRLPwCuDAwn74Y implements View.OnClickListener {
    public final ImagePreviewFragment f$0;

    public _$$Lambda$ImagePreviewFragment$l00gL7gCN8GgjvRLPwCuDAwn74Y(ImagePreviewFragment imagePreviewFragment) {
        this.f$0 = imagePreviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImagePreviewFragment imagePreviewFragment = this.f$0;
        imagePreviewFragment.shareStatus(imagePreviewFragment.allPics.get(imagePreviewFragment.currentPosition).picturePath);
    }
}
