/*
 * Click handler that makes a button act like the Back key for a MediaPreviewFragment, by passing
 * Back to its host activity.
 */
package com.quanevik.videodownloader.videos;

import android.view.View;

public final class MediaPreviewFragmentBackListener implements View.OnClickListener {
   public final MediaPreviewFragment fragment;

   public MediaPreviewFragmentBackListener(MediaPreviewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // A detached fragment has no activity, so a click arriving after detachment is ignored.
      if (fragment.getActivity() != null) {
         fragment.getActivity().onBackPressed();
      }

   }
}
