/*
 * Single shared click listener that ignores every click, for views that need a listener attached
 * but no action.
 */
package com.quanevik.videodownloader.videos;

import android.view.View;

public final class MediaPreviewFragmentNoOpClickListener implements View.OnClickListener {
   public static final MediaPreviewFragmentNoOpClickListener INSTANCE = new MediaPreviewFragmentNoOpClickListener();

   @Override
   public final void onClick(View view) {
      // Intentionally does nothing.
   }
}
