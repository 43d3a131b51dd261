/*
 * Plays one media URI in a VideoView with standard playback controls and titles the toolbar with
 * the URI's last path segment. The URI arrives through setArguments, which must run before the
 * view is built, and playback starts as soon as the view is created. When the fragment sits in a
 * pager, visibility hints start and pause playback.
 */
package com.quanevik.videodownloader.videos;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ads.AdsUtils;

public class MediaPreviewFragment extends BaseFragment {
    public VideoView video_view;

    public String mediaUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsUtils.setCurrentScreen(getActivity(), "Preview Video"); // Event
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.media_preview, container, false);
        video_view = view.findViewById(R.id.video_view);
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        if (AdsUtils.isRTL()) {
            toolbar.setNavigationIcon(R.drawable.ic_rtl_arrow_back_white_24dp);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }

        String title = getString(R.string.app_name);

        // For example, /storage/Download/clip.mp4 gives the title clip.mp4, while a URI with no
        // slash keeps the app name.
        if (mediaUri != null && mediaUri.contains("/")) {
            try {
                title = mediaUri.substring(mediaUri.lastIndexOf("/") + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new MediaPreviewFragmentBackListener(this));

        // MediaController needs a context, so a detached fragment sets up no player.
        if (getContext() != null) {
            MediaController mediaController = new MediaController(getContext());
            mediaController.setMediaPlayer(video_view);
            video_view.setMediaController(mediaController);
            video_view.setVideoURI(Uri.parse(mediaUri));
            video_view.start();
            video_view.setOnCompletionListener(MediaPreviewFragmentNoOpCompletionListener.INSTANCE);
            video_view.setOnClickListener(MediaPreviewFragmentNoOpClickListener.INSTANCE);
        }

        AdsUtils.sendEvent(getContext(), "play_video_from_preview");

        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Reads the URI stored under mediaUriExtra; args must be non-null here.
        mediaUri = args.getString("mediaUriExtra");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isVisible is false until the view is attached, which keeps video_view from being used
        // before onCreateView sets it.
        if (isVisible()) {
            if (isVisibleToUser)
                video_view.start();
            else
                video_view.pause();
        }
    }


}
