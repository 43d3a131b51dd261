/*
 * Plays the media items passed in the fragment arguments one at a time in a VideoView.
 * onViewCreated reads the list and starting index, wires the toolbar and controls to listener
 * objects that receive this fragment, and loads the chosen item. It then sets the seek bar range
 * to that item's duration and starts both playback and a repeating task that copies the playback
 * position into the seek bar once per second. playnext moves the shared index forward, wrapping at
 * the end, and repeats the same load steps. onDestroyView stops the repeating task so the next
 * view can start a fresh one.
 */
package com.quanevik.videodownloader.whats.videos;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.videos.MediaModel;
import com.quanevik.videodownloader.whats.StatusBaseFragment;

import java.util.ArrayList;

public class VideoPreviewFragment extends StatusBaseFragment {


    public ConstraintLayout playerParent;
    public VideoView playZone;
    public TextView duration;
    public ImageButton play;
    public SeekBar seeker;
    public TextView progress_text;
    public TextView repost_btn;
    public TextView save_btn;
    public TextView share_btn;
    public Handler mHandler;
    /**
     * Non-null while the position update is scheduled; startUpdatingCallbackWithPosition posts
     * nothing when it is already set, so repeated calls never stack a second loop.
     */
    public Runnable mSeekbarPositionUpdateTask;



    /**
     * Filled from the arguments key "allVideos"; position, from key "position", is the index of
     * the item currently loaded and is changed in this class only by playnext.
     */
    public ArrayList<MediaModel> videos;
    public int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_preview, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, videos keeps its earlier value, which is null on a new instance, so
        // the videos.get calls below need the arguments to be set.
        if (this.getArguments() != null) {
            videos = this.getArguments().getParcelableArrayList("allVideos");
            position = this.getArguments().getInt("position");

        }

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        repost_btn = view.findViewById(R.id.repost_btn);
        save_btn = view.findViewById(R.id.save_btn);
        share_btn = view.findViewById(R.id.share_btn);

        if (AdsUtils.isRTL()) {
            toolbar.setNavigationIcon(R.drawable.ic_rtl_arrow_back_white_24dp);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }
        toolbar.setNavigationOnClickListener(v -> navController.navigateUp());
        toolbar.inflateMenu(R.menu.menu_status);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuItemClickListener(this));

        View control = view.findViewById(R.id.control);
        playerParent = view.findViewById(R.id.player_parent);
        playZone = view.findViewById(R.id.vid_zone);
        ImageButton previous = view.findViewById(R.id.previous);
        play = view.findViewById(R.id.play);
        ImageButton next = view.findViewById(R.id.next);
        seeker = view.findViewById(R.id.seeker);
        progress_text = view.findViewById(R.id.progress);
        duration = view.findViewById(R.id.duration);

        control.setOnClickListener(new PlayerParentToggleClickListener(this));
        previous.setOnClickListener(new PlayPreviousClickListener(this));
        next.setOnClickListener(new PlayNextClickListener(this));
        play.setOnClickListener(new PlayPauseClickListener(this));
        // Reads videos.get(position) directly, so an empty list or a position outside it fails
        // here.
        duration.setText(AdsUtils.convertDuration(videos.get(position).duration));

        seeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            // Holds the last value the user dragged to; the seek happens only when the touch ends,
            // so a drag causes one seekTo instead of one per progress step.
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser){
                    userSelectedPosition = progress;
                }
                // This runs for the update task's setProgress calls as well as for drags, so the
                // elapsed-time label follows playback without its own timer.
                progress_text.setText(AdsUtils.milliSecondsToTimer(progress));
                seekBar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because the max is the item's duration and the
                // update task feeds getCurrentPosition; for example, dragging to 15000 on a 30000
                // ms clip seeks to its midpoint.
                playZone.seekTo(userSelectedPosition);
            }
        });

        // playnext() advances the position itself and wraps around at the end
        playZone.setOnCompletionListener(new PlaybackCompletionListener(this));
        playZone.setVideoURI(Uri.parse(videos.get(position).path));
        playZone.requestFocus();
        seeker.setMax((int) videos.get(position).duration);
        playZone.start();
        startUpdatingCallbackWithPosition();
        play.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_pause_circle_filled_36));

        // Runs HidePlayerParentRunnable once, 2000 ms after the view is created, on a separate
        // Handler that onDestroyView does not cancel.
        new Handler().postDelayed(new HidePlayerParentRunnable(this), 2000);


        save_btn.setOnClickListener(new SaveStatusClickListener(this));
        repost_btn.setOnClickListener(new RepostStatusClickListener(this));
        share_btn.setOnClickListener(new ShareStatusClickListener(this));

    }

    public final void playnext() {
        play.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_pause_circle_filled_36));
        // Wraps to the first item after the last: with three items, position 2 becomes 0, while 0
        // and 1 step to 1 and 2.
        if (position == videos.size() -1) {
            position = 0;
            playZone.setVideoURI(Uri.parse(videos.get(position).path));

            seeker.setMax((int) videos.get(position).duration);
            duration.setText(AdsUtils.convertDuration(videos.get(position).duration));

            playZone.start();
            startUpdatingCallbackWithPosition();
        } else {
            position++;
            playZone.setVideoURI(Uri.parse(videos.get(position).path));

            seeker.setMax((int) videos.get(position).duration);
            duration.setText(AdsUtils.convertDuration(videos.get(position).duration));

            playZone.start();
            startUpdatingCallbackWithPosition();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The seek bar update ends with the view; a new view starts it again.
        if (mHandler != null) {
            mHandler.removeCallbacks(mSeekbarPositionUpdateTask);
        }
        // Clearing the field lets the next call to startUpdatingCallbackWithPosition build and
        // post a new task; mHandler itself is reused.
        mSeekbarPositionUpdateTask = null;
    }

    /**
     * Starts the repeating seek bar update once; calls made while a task exists, as from playnext,
     * leave the running loop alone, since it keeps reading playZone whichever item is loaded.
     */
    public final void startUpdatingCallbackWithPosition() {
        if (mHandler == null) {
            mHandler = new Handler();
        }

        if (mSeekbarPositionUpdateTask == null) {
            mSeekbarPositionUpdateTask = new Runnable() {
                @Override public void run () {
                    // update our seek bar here...
                    VideoView videoView = playZone;
                    if (videoView != null) {
                        int currentPosition = videoView.getCurrentPosition();
                        seeker.setProgress(currentPosition);
                    }
                    // run again after delay, until onDestroyView removes it
                    mHandler.postDelayed(this, 1000);
                }
            };
            mHandler.post(mSeekbarPositionUpdateTask);
        }
    }

}
