package com.quanevik.videodownloader.whats.images;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Click handler that sends a back press to the hosting activity of the given ImagePreviewFragment.
 */
public final class _$$Lambda$ImagePreviewFragment$IMWxKqB_Yj8Ac7zenjzpUrUhPzQ implements View.OnClickListener {
    public final ImagePreviewFragment f$0;

    public _$$Lambda$ImagePreviewFragment$IMWxKqB_Yj8Ac7zenjzpUrUhPzQ(ImagePreviewFragment imagePreviewFragment) {
        this.f$0 = imagePreviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.f$0;
        // getActivity() is null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
