/*
 * Click handler that makes a button act like the Back key for an AudioPreviewFragment, by passing
 * Back to its host activity.
 */
package com.quanevik.videodownloader.videos;

import android.view.View;

public final class AudioPreviewFragmentBackListener implements View.OnClickListener {
    public final AudioPreviewFragment fragment;

    @Override
    public final void onClick(View view) {
        // getActivity() is null once the fragment is detached, so a late click does nothing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    public AudioPreviewFragmentBackListener(AudioPreviewFragment fragment) {
        this.fragment = fragment;
    }
}
