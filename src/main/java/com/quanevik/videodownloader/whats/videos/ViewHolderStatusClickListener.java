/*
 * Click handler for one list row that reports the row's video path and its position to the
 * adapter's listener; both values are captured at construction, not read when the tap happens.
 */
package com.quanevik.videodownloader.whats.videos;

import android.view.View;

import com.quanevik.videodownloader.videos.MediaModel;

public final class ViewHolderStatusClickListener implements View.OnClickListener {
    public final VideosAdapter.ViewHolder holder;
    public final MediaModel model;
    public final int position;

    public ViewHolderStatusClickListener(VideosAdapter.ViewHolder viewHolder, MediaModel mediaModel, int position) {
        this.holder = viewHolder;
        this.model = mediaModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.listener.onStatusClick(this.model.path, this.position);
    }
}
