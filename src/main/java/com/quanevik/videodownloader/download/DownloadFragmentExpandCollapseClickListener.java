/*
 * Toggles the top ad container between shown and hidden on each tap, using its GONE visibility as
 * the current state. The button's label and arrow are kept in step with it: an up arrow and the
 * collapse label while expanded, a down arrow and the expand label while collapsed.
 */
package com.quanevik.videodownloader.download;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

public final class DownloadFragmentExpandCollapseClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        // Only GONE counts as collapsed; any other visibility, including INVISIBLE, takes the
        // collapse branch.
        if (this.fragment.ad_container_top.getVisibility() == View.GONE) {
            AdsUtils.expand(this.fragment.ad_container_top);
            this.fragment.expand_collapse.setText(R.string.ads_collapse);
            Drawable drawable = this.fragment.getContext().getResources()
                    .getDrawable(R.drawable.ic_baseline_arrow_drop_up_24);
            // The arrow sits on the leading side in right-to-left layouts
            if (AdsUtils.isRTL()) {
                // Drawable slots are left, top, right, bottom, so the arrow goes on the left in
                // right-to-left layouts and on the right otherwise.
                this.fragment.expand_collapse.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                this.fragment.expand_collapse.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        } else {
            AdsUtils.collapse(this.fragment.ad_container_top);
            this.fragment.expand_collapse.setText(R.string.ads_expand);
            Drawable drawable = this.fragment.getContext().getResources()
                    .getDrawable(R.drawable.ic_baseline_arrow_drop_down_24);
            if (AdsUtils.isRTL()) {
                this.fragment.expand_collapse.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                this.fragment.expand_collapse.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }

    public DownloadFragmentExpandCollapseClickListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
