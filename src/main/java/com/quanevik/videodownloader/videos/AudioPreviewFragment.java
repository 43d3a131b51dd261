/*
 * Reads the "mediaUriExtra" argument, titles the toolbar with its last path segment and hands the
 * URI to a VideoView that starts playing at once. A MediaController anchored to that view supplies
 * the controls. The public field lets the task posted on the player, which is given this fragment,
 * reach it later on the main thread.
 */
package com.quanevik.videodownloader.videos;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ads.AdsUtils;

/**
 * Plays one audio file, whose path comes in mediaUriExtra, with the media controller shown.
 */
public class AudioPreviewFragment extends BaseFragment {
    public MediaController mediaController;

    public AudioPreviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.media_preview, container, false);
        VideoView player = view.findViewById(R.id.video_view);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(AdsUtils.isRTL() ? R.drawable.ic_rtl_arrow_back_white_24dp : R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new AudioPreviewFragmentBackListener(this));
        // The argument is required: requireArguments throws when none were set, and a missing key
        // gives null, which makes the substring call below throw.
        String mediaUri = requireArguments().getString("mediaUriExtra");
        // For "/storage/x/song.mp3" the title is "song.mp3"; a string with no slash is used whole,
        // since lastIndexOf gives -1 and substring then starts at 0.
        toolbar.setTitle(mediaUri.substring(mediaUri.lastIndexOf("/") + 1));
        mediaController = new MediaController(getContext());
        mediaController.setMediaPlayer(player);
        mediaController.setAnchorView(player);
        player.setMediaController(mediaController);
        player.setVideoURI(Uri.parse(mediaUri));
        player.start();
        player.post(new AudioPreviewFragmentShowControllerTask(this));
        return view;
    }
}
