/*
 * Click handler bound to one list row that passes that row's video path to the adapter's listener
 * for saving; the model is the one captured when this listener is created.
 */
package com.quanevik.videodownloader.whats.videos;

import android.view.View;

import com.quanevik.videodownloader.videos.MediaModel;

public final class ViewHolderSaveClickListener implements View.OnClickListener {
    public final VideosAdapter.ViewHolder holder;
    public final MediaModel model;

    public ViewHolderSaveClickListener(VideosAdapter.ViewHolder viewHolder, MediaModel mediaModel) {
        this.holder = viewHolder;
        this.model = mediaModel;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.listener.onSaveStatus(this.model.path);
    }
}
