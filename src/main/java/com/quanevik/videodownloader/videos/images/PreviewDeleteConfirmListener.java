/*
 * Positive-button handler of the delete confirmation dialog. It removes the image file and tries
 * further routes while the file still exists. On success it shows a toast and leaves the preview
 * by popping the back stack. The dialog is dismissed whether or not deletion worked.
 */
package com.quanevik.videodownloader.videos.images;

import android.content.DialogInterface;
import android.widget.Toast;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.whats.model.ImageContent;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class PreviewDeleteConfirmListener implements DialogInterface.OnClickListener {
   public final SavedImagePreviewFragment fragment;
   public final ImageContent content;

   public PreviewDeleteConfirmListener(SavedImagePreviewFragment fragment, ImageContent content) {
      this.fragment = fragment;
      this.content = content;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      Objects.requireNonNull(fragment);
      File file = new File(content.picturePath);
      boolean deleted = file.delete();
      // When the plain delete leaves the file in place, the canonical path is tried next, and last
      // the activity's private-file delete by file name.
      if (file.exists()) {
         try {
            deleted = file.getCanonicalFile().delete();
         } catch (IOException e) {
            e.printStackTrace();
         }
         if (file.exists()) {
            deleted = fragment.getActivity().deleteFile(file.getName());
         }
      }

      // Only the result of the last attempt counts; when deletion fails, no toast appears and the
      // user stays on the preview screen.
      if (deleted) {
         Toast.makeText(fragment.getContext(), fragment.getString(R.string.delete_successfully), Toast.LENGTH_SHORT).show();
         fragment.navController.popBackStack();
      }

      dialogInterface.dismiss();
   }
}
