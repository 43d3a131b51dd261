package com.quanevik.videodownloader.whats.images;

import android.view.View;

import com.quanevik.videodownloader.whats.model.ImageContent;

/**
 * Item click handler; the content and position are captured when the row is bound.
 */
public final class _$$Lambda$ImagesAdapter$ViewHolder$_DRL25BV4I_TSViHCB15Jfx6xMA implements View.OnClickListener {
    public final ImagesAdapter.ViewHolder f$0;
    public final ImageContent f$1;
    public final int f$2;

    public _$$Lambda$ImagesAdapter$ViewHolder$_DRL25BV4I_TSViHCB15Jfx6xMA(ImagesAdapter.ViewHolder viewHolder, ImageContent imageContent, int i) {
        this.f$0 = viewHolder;
        this.f$1 = imageContent;
        this.f$2 = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImagesAdapter.ViewHolder viewHolder = this.f$0;
        ImageContent imageContent = this.f$1;
        int i = this.f$2;
        // The position passed on is the one from bind time, so it can be stale if the list changed
        // after binding.
        viewHolder.owner.listener.onStatusClick(imageContent.picturePath, i);
    }
}
