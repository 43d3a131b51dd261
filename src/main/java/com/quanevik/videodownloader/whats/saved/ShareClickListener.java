package com.quanevik.videodownloader.whats.saved;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final SavedPreviewFragment fragment;

    public ShareClickListener(SavedPreviewFragment savedPreviewFragment) {
        fragment = savedPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // Shares whichever item is currently shown.
        fragment.shareStatus(fragment.saved.get(fragment.position).path);
    }
}
