package com.quanevik.videodownloader.whats.saved;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final SavedPreviewFragment fragment;

    public DeleteClickListener(SavedPreviewFragment savedPreviewFragment) {
        fragment = savedPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // Deletes the item currently shown; position must be a valid index into saved.
        fragment.deleteStatus(fragment.saved.get(fragment.position).path);
    }
}
