/*
 * Toggles the browse fragment's bottom ad container between shown and hidden when the toggle text
 * view is clicked, and updates that view's label and arrow to match. The container's current
 * visibility picks the direction. The arrow sits at the text's end: on the left when
 * AdsUtils.isRTL() is true, on the right otherwise.
 */
package com.quanevik.videodownloader.browse;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

public final class AdsToggleClickListener implements View.OnClickListener {
    public final BrowseWebViewFragment fragment;
    public final TextView toggleView;

    @Override
    public final void onClick(View view) {
        // Only GONE counts as hidden, so a VISIBLE or INVISIBLE container takes the collapse
        // branch.
        if (fragment.ad_container_bottom.getVisibility() == View.GONE) {
            AdsUtils.expand(fragment.ad_container_bottom);
            toggleView.setText(R.string.ads_collapse);
            Drawable drawableIcon = fragment.getContext().getResources().getDrawable(R.drawable
                    .ic_baseline_arrow_drop_down_24);
            // The other three drawable slots are set to null, so any earlier icon there is
            // removed.
            if (AdsUtils.isRTL()) {
                toggleView.setCompoundDrawablesWithIntrinsicBounds(drawableIcon,null, null,
                        null);
            } else {
                toggleView.setCompoundDrawablesWithIntrinsicBounds(null,null, drawableIcon,
                        null);
            }
        } else {
            // The collapsed state shows the expand label with an up arrow, the reverse of the
            // branch above.
            AdsUtils.collapse(fragment.ad_container_bottom);
            toggleView.setText(R.string.ads_expand);
            Drawable drawableIcon = fragment.getContext().getResources().getDrawable(R.drawable
                    .ic_baseline_arrow_drop_up_24);
            if (AdsUtils.isRTL()) {
                toggleView.setCompoundDrawablesWithIntrinsicBounds(drawableIcon,null, null,
                        null);
            } else {
                toggleView.setCompoundDrawablesWithIntrinsicBounds(null,null, drawableIcon,
                        null);
            }
        }
    }

    public AdsToggleClickListener(BrowseWebViewFragment fragment,TextView toggleView) {
        this.fragment = fragment;
        this.toggleView = toggleView;
    }
}
