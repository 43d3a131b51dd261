package com.quanevik.videodownloader.whats.images;

import android.view.View;

import com.quanevik.videodownloader.whats.model.ImageContent;

/**
 * Save click handler for a row; it forwards only the picture path to the adapter's listener.
 */
public final class _$$Lambda$ImagesAdapter$ViewHolder$gVZ2o7mvD3MTPBwGlvDPxXB_UnY implements View.OnClickListener {
    public final ImagesAdapter.ViewHolder f$0;
    public final ImageContent f$1;

    public _$$Lambda$ImagesAdapter$ViewHolder$gVZ2o7mvD3MTPBwGlvDPxXB_UnY(ImagesAdapter.ViewHolder viewHolder, ImageContent imageContent) {
        this.f$0 = viewHolder;
        this.f$1 = imageContent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImagesAdapter.ViewHolder viewHolder = this.f$0;
        ImageContent imageContent = this.f$1;
        viewHolder.owner.listener.onSaveStatus(imageContent.picturePath);
    }
}
