/*
 * Click handler that makes a button act like the Back key for a DownloadedMediaFragment, by
 * passing Back to its host activity.
 */
package com.quanevik.videodownloader.videos;

import android.view.View;

public final class DownloadedMediaFragmentBackListener implements View.OnClickListener {
   public final DownloadedMediaFragment fragment;

   public DownloadedMediaFragmentBackListener(DownloadedMediaFragment fragment) {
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
