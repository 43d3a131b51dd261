package com.quanevik.videodownloader.whats.saved;

import android.content.DialogInterface;
import android.widget.Toast;

import com.quanevik.allvideodownloader.R;

import java.io.File;
import java.io.IOException;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final SavedPreviewFragment fragment;
    public final String source;

    public DeleteConfirmListener(SavedPreviewFragment savedPreviewFragment, String path) {
        fragment = savedPreviewFragment;
        source = path;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        File file = new File(source);
        boolean delete = file.delete();
        // Fall back to the canonical path, then to the app's private files
        if (file.exists()) {
            try {
                delete = file.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file.exists()) {
                // deleteFile() takes a bare name and resolves it inside the app's private files
                // directory, so only the file name is passed.
                delete = fragment.getActivity().deleteFile(file.getName());
            }
        }
        // If the delete fails, no toast is shown and the preview stays open; the dialog is
        // dismissed either way.
        if (delete) {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.delete_successfully), Toast.LENGTH_SHORT).show();
            fragment.navController.popBackStack();
        }
        dialogInterface.dismiss();
    }
}
