package com.quanevik.videodownloader.whats.saved;

import android.net.Uri;
import android.view.View;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

public final class PreviousClickListener implements View.OnClickListener {
    public final SavedPreviewFragment fragment;

    public PreviousClickListener(SavedPreviewFragment savedPreviewFragment) {
        fragment = savedPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        int position = fragment.position;
        // The icon is set to pause before the type check, so it changes even when the new item
        // turns out not to be a video.
        fragment.play.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_baseline_pause_circle_filled_36));
        // Wraps around to the last item when at the first one
        if (position == 0) {
            // Example: with 5 saved items at position 0, both last and the fragment's position
            // become 4.
            int last = fragment.position = fragment.saved.size() - 1;
            // An image is shown in the picture view instead of being passed to the player.
            if (!fragment.showsVideo()) {
                return;
            }
            fragment.playZone.setVideoURI(Uri.parse(fragment.saved.get(last).path));
            // The seekbar maximum is the stored duration cast to int, and the label shows the same
            // value formatted by convertDuration.
            fragment.seeker.setMax((int) fragment.saved.get(fragment.position).duration);
            fragment.duration.setText(AdsUtils.convertDuration(fragment.saved.get(fragment.position).duration));
            fragment.playZone.start();
            fragment.startUpdatingCallbackWithPosition();
        } else {
            position--;
            fragment.position = position;
            if (!fragment.showsVideo()) {
                return;
            }
            fragment.playZone.setVideoURI(Uri.parse(fragment.saved.get(position).path));
            fragment.seeker.setMax((int) fragment.saved.get(fragment.position).duration);
            fragment.duration.setText(AdsUtils.convertDuration(fragment.saved.get(fragment.position).duration));
            fragment.playZone.start();
            fragment.startUpdatingCallbackWithPosition();
        }
    }
}
