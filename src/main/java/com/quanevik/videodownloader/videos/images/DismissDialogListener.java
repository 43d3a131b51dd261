/*
 * Dialog button handler that just closes its dialog; the shared INSTANCE serves as the cancel
 * action of the delete confirmation dialog.
 */
package com.quanevik.videodownloader.videos.images;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   public static final DismissDialogListener INSTANCE = new DismissDialogListener();

   public DismissDialogListener() {
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      dialogInterface.dismiss();
   }
}
