/*
 * Keeps a row's holder and its ImageContent from bind time. A click sends that content's
 * picturePath to onSaveStatus of the listener reached through the holder's owner field.
 */
package com.quanevik.videodownloader.whats.images;

import android.view.View;

import com.quanevik.videodownloader.whats.model.ImageContent;

public final class ViewHolderSaveClickListener implements View.OnClickListener {
    public final ImagesAdapter.ViewHolder viewHolder;
    public final ImageContent imageContent;

    public ViewHolderSaveClickListener(ImagesAdapter.ViewHolder viewHolder, ImageContent imageContent) {
        this.viewHolder = viewHolder;
        this.imageContent = imageContent;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.owner.listener.onSaveStatus(imageContent.picturePath);
    }
}
