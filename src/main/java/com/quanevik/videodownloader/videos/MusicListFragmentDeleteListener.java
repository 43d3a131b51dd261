/*
 * Confirm-button handler for deleting one audio item from a MusicListFragment. It removes the file
 * from storage; if that worked and a context exists it also removes the file's MediaStore row.
 * Then it drops the model from the fragment's allAudios list, refreshes the adapter and switches
 * between list and empty text. It works directly on the fragment's public fields, so the
 * fragment's views must already exist when the dialog button is pressed.
 */
package com.quanevik.videodownloader.videos;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.View;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class MusicListFragmentDeleteListener implements DialogInterface.OnClickListener {
    public final MusicListFragment fragment;
    public final MediaModel model;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(fragment);
        File file = new File(model.path);
        // The file is tried up to three times while it still exists: the plain path, the canonical
        // path with links resolved, then Context.deleteFile, which removes a file of that name
        // from the app's private files folder; delete holds the result of the last try.
        boolean delete = file.delete();
        if (file.exists()) {
            try {
                delete = file.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file.exists() && fragment.getContext() != null) {
                delete = fragment.getContext().deleteFile(file.getName());
            }
        }
        // Reads as: a context exists and delete is true. The MediaStore row is matched on its
        // _data column, which holds the absolute file path.
        if (!(fragment.getContext() == null || !delete)) {
            if (model.isAudio) {
                fragment.getContext().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{model.path});
            } else {
                fragment.getContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{model.path});
            }
        }
        // The model leaves the list whether or not any delete try succeeded.
        fragment.allAudios.remove(model);
        fragment.adapter.notifyDataSetChanged();
        // An empty list hides the RecyclerView and shows the no-audio message; otherwise the
        // reverse.
        if (fragment.allAudios.size() == 0) {
            fragment.media_list.setVisibility(View.GONE);
            fragment.empty_view_text.setVisibility(View.VISIBLE);
            fragment.empty_view_text.setText(R.string.no_audio);
        } else {
            fragment.empty_view_text.setVisibility(View.GONE);
            fragment.media_list.setVisibility(View.VISIBLE);
        }
        AdsUtils.sendEvent(fragment.getContext(), "delete_video");
        dialogInterface.dismiss();
    }

    public MusicListFragmentDeleteListener(MusicListFragment musicListFragment, MediaModel mediaModel) {
        this.fragment = musicListFragment;
        this.model = mediaModel;
    }
}
