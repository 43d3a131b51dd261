package com.quanevik.videodownloader.whats.saved;

import android.os.Bundle;
import android.view.View;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.videos.MediaModel;
import com.quanevik.videodownloader.videos.MediaPreviewFragment;

public final class ItemClickListener implements View.OnClickListener {
    public final SavedAdapter.ViewHolder holder;
    public final MediaModel model;
    public final int position;

    /**
     * position is stored as given and is later sent as the starting index into the saved list.
     */
    public ItemClickListener(SavedAdapter.ViewHolder holder, MediaModel model, int position) {
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SavedAdapter.SavedStatusListener listener = holder.owner.listener;
        String path = model.path;
        // Opens the preview screen at the clicked position with all saved statuses
        SavedStatusFragment fragment = ((SavedStatusFragmentListener) listener).fragment;
        MediaPreviewFragment previewFragment = new MediaPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The full list is sent with the index, so the preview receives every saved item and not
        // just the tapped one.
        bundle.putParcelableArrayList("allSaved", fragment.savedStatus);
        previewFragment.setArguments(bundle);
        fragment.navController.navigate(R.id.savedPreviewFragment, bundle);
    }
}
