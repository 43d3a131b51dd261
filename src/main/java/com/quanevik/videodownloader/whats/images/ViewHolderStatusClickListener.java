/*
 * Captures a row's holder, its ImageContent and the position given when bound. A click passes that
 * path and position to onStatusClick of the listener reached through the holder's owner. The
 * position sent is therefore the bound one, not the holder's current one.
 */
package com.quanevik.videodownloader.whats.images;

import android.view.View;

import com.quanevik.videodownloader.whats.model.ImageContent;

public final class ViewHolderStatusClickListener implements View.OnClickListener {
    public final ImagesAdapter.ViewHolder viewHolder;
    public final ImageContent imageContent;
    public final int position;

    public ViewHolderStatusClickListener(ImagesAdapter.ViewHolder viewHolder, ImageContent imageContent, int position) {
        this.viewHolder = viewHolder;
        this.imageContent = imageContent;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.owner.listener.onStatusClick(imageContent.picturePath, position);
    }
}
