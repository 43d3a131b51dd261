/*
 * Toolbar navigation handler that passes the tap to the host activity's back handling, and does
 * nothing once the fragment has no activity.
 */
package com.quanevik.videodownloader.videos.images;

import android.view.View;

public final class PreviewNavUpListener implements View.OnClickListener {
   public final SavedImagePreviewFragment fragment;

   public PreviewNavUpListener(SavedImagePreviewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      if (fragment.getActivity() != null) {
         fragment.getActivity().onBackPressed();
      }

   }

}
