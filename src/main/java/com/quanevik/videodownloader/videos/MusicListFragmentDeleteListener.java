package com.quanevik.videodownloader.videos;

import android.content.DialogInterface;
import android.provider.MediaStore;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Confirm action of the audio delete dialog.
 */
public final class MusicListFragmentDeleteListener implements DialogInterface.OnClickListener {
    public final MusicListFragment fragment;
    public final MediaModel model;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MusicListFragment musicListFragment = this.fragment;
        MediaModel mediaModel = this.model;
        Objects.requireNonNull(musicListFragment);
        File file = new File(mediaModel.path);
        boolean delete = file.delete();
        if (file.exists()) {
            try {
                delete = file.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file.exists() && musicListFragment.getContext() != null) {
                delete = musicListFragment.getContext().deleteFile(file.getName());
            }
        }
        // The media store row is removed only when the file delete succeeded and a context exists.
        if (!(musicListFragment.getContext() == null || !delete)) {
            if (mediaModel.isAudio) {
                musicListFragment.getContext().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{mediaModel.path});
            } else {
                musicListFragment.getContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{mediaModel.path});
            }
        }
        // Unlike the video screen, the entry is removed, the list refreshed and the dialog closed
        // even when the file could not be deleted.
        musicListFragment.allAudios.remove(mediaModel);
        musicListFragment.adapter.notifyDataSetChanged();
        if (musicListFragment.allAudios.size() == 0) {
            // 8 and 0 are View.GONE and View.VISIBLE.
            musicListFragment.media_list.setVisibility(8);
            musicListFragment.empty_view_text.setVisibility(0);
            musicListFragment.empty_view_text.setText(R.string.no_audio);
        } else {
            musicListFragment.empty_view_text.setVisibility(8);
            musicListFragment.media_list.setVisibility(0);
        }
        // The same "delete_video" event name is logged for audio.
        AdsUtils.sendEvent(musicListFragment.getContext(), "delete_video");
        dialogInterface.dismiss();
    }

    public MusicListFragmentDeleteListener(MusicListFragment musicListFragment, MediaModel mediaModel) {
        this.fragment = musicListFragment;
        this.model = mediaModel;
    }
}
