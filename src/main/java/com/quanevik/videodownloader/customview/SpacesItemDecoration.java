/*
 * RecyclerView decoration that gives every item `space` on its left, right and bottom. Positions 0
 * to 2 also get `space` on top, and later items get none.
 */
package com.quanevik.videodownloader.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public  class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        RecyclerView.ViewHolder viewHolderInt = parent.getChildViewHolder(view);
        // A view without a holder gets NO_POSITION (-1), which is below 3, so it also gets top
        // space.
        int viewLayoutPosition = viewHolderInt != null ? viewHolderInt.getLayoutPosition() : RecyclerView.NO_POSITION;
        if (viewLayoutPosition < 3) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }
}
