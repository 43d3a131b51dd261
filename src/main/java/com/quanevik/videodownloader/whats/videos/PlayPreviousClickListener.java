package com.quanevik.videodownloader.whats.videos;

import android.net.Uri;
import android.view.View;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

/**
 * Steps back one video, wrapping from index 0 to the last one, then reloads the player, seek bar
 * and duration label.
 */
public final class PlayPreviousClickListener implements View.OnClickListener {
    public final VideoPreviewFragment fragment;

    public PlayPreviousClickListener(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoPreviewFragment videoPreviewFragment = this.fragment;
        int position = videoPreviewFragment.position;
        videoPreviewFragment.play.setImageDrawable(videoPreviewFragment.getResources().getDrawable(R.drawable.ic_baseline_pause_circle_filled_36));
        // With an empty list, size() - 1 gives -1 and the get below throws, so this needs at least
        // one video.
        if (position == 0) {
            // Wrap around to the last video
            videoPreviewFragment.position = videoPreviewFragment.videos.size() - 1;
            videoPreviewFragment.playZone.setVideoURI(Uri.parse(videoPreviewFragment.videos.get(videoPreviewFragment.position).path));
            // Duration is narrowed to int for the seek bar maximum; values above Integer.MAX_VALUE
            // would wrap.
            videoPreviewFragment.seeker.setMax((int) videoPreviewFragment.videos.get(videoPreviewFragment.position).duration);
            videoPreviewFragment.duration.setText(AdsUtils.convertDuration(videoPreviewFragment.videos.get(videoPreviewFragment.position).duration));
            videoPreviewFragment.playZone.start();
            // Restarts progress updates for the newly loaded video.
            videoPreviewFragment.startUpdatingCallbackWithPosition();
            return;
        }
        videoPreviewFragment.position = position - 1;
        videoPreviewFragment.playZone.setVideoURI(Uri.parse(videoPreviewFragment.videos.get(videoPreviewFragment.position).path));
        videoPreviewFragment.seeker.setMax((int) videoPreviewFragment.videos.get(videoPreviewFragment.position).duration);
        videoPreviewFragment.duration.setText(AdsUtils.convertDuration(videoPreviewFragment.videos.get(videoPreviewFragment.position).duration));
        videoPreviewFragment.playZone.start();
        videoPreviewFragment.startUpdatingCallbackWithPosition();
    }
}
