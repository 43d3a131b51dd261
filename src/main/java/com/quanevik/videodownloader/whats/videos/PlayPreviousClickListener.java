/*
 * Steps the fragment's playlist back one video, wrapping from the first to the last. It then loads
 * the new path into the video view, resets the seek bar range and duration label, starts playback
 * and restarts the fragment's position updates.
 */
package com.quanevik.videodownloader.whats.videos;

import android.net.Uri;
import android.view.View;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

public final class PlayPreviousClickListener implements View.OnClickListener {
    public final VideoPreviewFragment fragment;

    public PlayPreviousClickListener(VideoPreviewFragment videoPreviewFragment) {
        this.fragment = videoPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        int position = fragment.position;
        // The pause icon is set before the branch because both paths end by starting playback.
        fragment.play.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_baseline_pause_circle_filled_36));
        // Example: with five videos at position 0, position becomes 4; at position 3 it becomes 2.
        if (position == 0) {
            // Wrap around to the last video
            fragment.position = fragment.videos.size() - 1;
            fragment.playZone.setVideoURI(Uri.parse(fragment.videos.get(fragment.position).path));
            // The duration is cast to int because the seek bar's setMax takes an int.
            fragment.seeker.setMax((int) fragment.videos.get(fragment.position).duration);
            fragment.duration.setText(AdsUtils.convertDuration(fragment.videos.get(fragment.position).duration));
            fragment.playZone.start();
            fragment.startUpdatingCallbackWithPosition();
            return;
        }
        fragment.position = position - 1;
        fragment.playZone.setVideoURI(Uri.parse(fragment.videos.get(fragment.position).path));
        fragment.seeker.setMax((int) fragment.videos.get(fragment.position).duration);
        fragment.duration.setText(AdsUtils.convertDuration(fragment.videos.get(fragment.position).duration));
        fragment.playZone.start();
        fragment.startUpdatingCallbackWithPosition();
    }
}
