/*
 * Shows one saved status full-screen, from the list in the "allSaved" argument starting at
 * "position". A path containing .mp4 or .avi plays in a VideoView with a seek bar, play/pause,
 * previous and next controls. Any other path is drawn by Glide into the picture view. A Handler
 * task moves the seek bar every second while the view lives. playNext moves position forward with
 * wrap-around and lets showsVideo choose between the player and an image. The toolbar, menu,
 * delete and share actions go to listener classes that receive this fragment.
 */
package com.quanevik.videodownloader.whats.saved;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.videos.MediaModel;
import com.quanevik.videodownloader.whats.StatusBaseFragment;

import java.util.ArrayList;

public class SavedPreviewFragment extends StatusBaseFragment {
    public TextView delete_btn;
    public TextView duration;
    public Handler mHandler;
    public Runnable mSeekbarPositionUpdateTask;
    public ImageView picture_zone;
    public ImageButton play;
    public VideoView playZone;
    public ConstraintLayout playerParent;
    public int position;
    public TextView progress_text;
    public ArrayList<MediaModel> saved;
    public SeekBar seeker;
    public TextView share_btn;
    public Group video_cont;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The code below indexes saved at position with no checks, so the arguments must supply
        // both the list and a valid index.
        if (getArguments() != null) {
            this.saved = getArguments().getParcelableArrayList("allSaved");
            this.position = getArguments().getInt("position");
        }
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        this.delete_btn = view.findViewById(R.id.delete_btn);
        this.share_btn = view.findViewById(R.id.share_btn);
        this.picture_zone = view.findViewById(R.id.picture_zone);
        this.video_cont = view.findViewById(R.id.video_cont);
        // Right-to-left layouts get a mirrored back arrow.
        if (AdsUtils.isRTL()) {
            toolbar.setNavigationIcon(R.drawable.ic_rtl_arrow_back_white_24dp);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        toolbar.inflateMenu(R.menu.menu_saved_status);
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
        // This is the same substring video test used by SavedAdapter and showsVideo.
        if (this.saved.get(this.position).path.contains(".mp4") || this.saved.get(this.position).path.contains(".avi")) {
            View container = view.findViewById(R.id.control);
            this.playerParent = view.findViewById(R.id.player_parent);
            this.playZone = view.findViewById(R.id.vid_zone);
            ImageButton previous = view.findViewById(R.id.previous);
            this.play = view.findViewById(R.id.play);
            ImageButton next = view.findViewById(R.id.next);
            this.seeker = view.findViewById(R.id.seeker);
            this.progress_text = view.findViewById(R.id.progress);
            this.duration = view.findViewById(R.id.duration);
            container.setOnClickListener(new TogglePlayerClickListener(this));
            previous.setOnClickListener(new PreviousClickListener(this));
            next.setOnClickListener(new PlayNextClickListener(this));
            this.play.setOnClickListener(new PlayPauseClickListener(this));
            this.duration.setText(AdsUtils.convertDuration(this.saved.get(this.position).duration));
            this.seeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Holds the last position reached by dragging. It is applied only when the touch
                // ends, so a drag seeks once, not on every step.
                int userSelectedPosition = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        this.userSelectedPosition = progress;
                    }
                    SavedPreviewFragment.this.progress_text.setText(AdsUtils.milliSecondsToTimer(progress));
                    seekBar.setProgress(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    SavedPreviewFragment.this.playZone.seekTo(this.userSelectedPosition);
                }
            });
            this.playZone.setOnCompletionListener(new CompletionListener(this));
            this.playZone.setVideoURI(Uri.parse(this.saved.get(this.position).path));
            this.playZone.requestFocus();
            // The seek bar range is the stored duration, in the milliseconds VideoView reports
            // from getCurrentPosition: a 90-second clip stored as 90000 gives a max of 90000. The
            // cast to int truncates.
            this.seeker.setMax((int) this.saved.get(this.position).duration);
            this.playZone.start();
            // Runs after start() so the seek bar follows this playback. If a task is already
            // stored, it posts nothing new.
            startUpdatingCallbackWithPosition();
            this.play.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_pause_circle_filled_36));
            // A new main-thread Handler runs HidePlayerRunnable 2000 ms later.
            new Handler().postDelayed(new HidePlayerRunnable(this), 2000);
            this.video_cont.setVisibility(View.VISIBLE);
            this.picture_zone.setVisibility(View.GONE);
        } else {
            Glide.with(getActivity()).load(this.saved.get(this.position).path).apply(new RequestOptions().fitCenter()).into(this.picture_zone);
            this.video_cont.setVisibility(View.GONE);
            this.picture_zone.setVisibility(View.VISIBLE);
        }
        this.delete_btn.setOnClickListener(new DeleteClickListener(this));
        this.share_btn.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Moves to the next item and wraps from the last index to 0. With 3 items, position 2 goes to
     * 0 and position 1 goes to 2. The pause icon is set first because a video item starts playing
     * at once.
     */
    public final void playNext() {
        // An image is shown in the picture view instead of being passed to the player.
        this.play.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_pause_circle_filled_36));
        if (this.position == this.saved.size() - 1) {
            this.position = 0;
            if (!showsVideo()) {
                return;
            }
            // Index 0 is the position just set by the wrap.
            this.playZone.setVideoURI(Uri.parse(this.saved.get(0).path));
            this.seeker.setMax((int) this.saved.get(this.position).duration);
            this.duration.setText(AdsUtils.convertDuration(this.saved.get(this.position).duration));
            this.playZone.start();
            // A task that is still stored keeps ticking and now tracks the new clip; no second
            // task is added.
            startUpdatingCallbackWithPosition();
            return;
        }
        int i = this.position + 1;
        this.position = i;
        if (!showsVideo()) {
            return;
        }
        this.playZone.setVideoURI(Uri.parse(this.saved.get(i).path));
        this.seeker.setMax((int) this.saved.get(this.position).duration);
        this.duration.setText(AdsUtils.convertDuration(this.saved.get(this.position).duration));
        this.playZone.start();
        startUpdatingCallbackWithPosition();
    }

    /**
     * For an image at position, stops the player and shows the image as onViewCreated does, and
     * returns false; returns true for a video, which the caller plays.
     */
    public final boolean showsVideo() {
        String path = this.saved.get(this.position).path;
        if (path.contains(".mp4") || path.contains(".avi")) {
            return true;
        }
        // Playback stops before the player is hidden, so the previous video does not keep running
        // behind the image.
        this.playZone.stopPlayback();
        Glide.with(getActivity()).load(path).apply(new RequestOptions().fitCenter()).into(this.picture_zone);
        this.video_cont.setVisibility(View.GONE);
        this.picture_zone.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The seek bar update ends with the view; a new view starts it again.
        if (this.mHandler != null) {
            this.mHandler.removeCallbacks(this.mSeekbarPositionUpdateTask);
        }
        // Setting this to null makes the null check in startUpdatingCallbackWithPosition build and
        // post a fresh task, instead of skipping.
        this.mSeekbarPositionUpdateTask = null;
    }

    /**
     * Creates the Handler on the calling thread's looper the first time it is needed. It posts one
     * self-repeating task only while no task is stored, so repeated calls do not stack extra
     * updates.
     */
    public final void startUpdatingCallbackWithPosition() {
        if (this.mHandler == null) {
            this.mHandler = new Handler();
        }
        if (this.mSeekbarPositionUpdateTask == null) {
            // Moves the seek bar along with playback once a second.
            Runnable updateTask = new Runnable() {
                @Override
                public void run() {
                    if (SavedPreviewFragment.this.playZone != null) {
                        // getCurrentPosition and the seek bar share milliseconds, so the thumb
                        // matches playback time.
                        SavedPreviewFragment.this.seeker.setProgress(SavedPreviewFragment.this.playZone.getCurrentPosition());
                    }
                    // Reposts itself until onDestroyView or CompletionListener removes it.
                    SavedPreviewFragment.this.mHandler.postDelayed(this, 1000);
                }
            };
            this.mSeekbarPositionUpdateTask = updateTask;
            this.mHandler.post(updateTask);
        }
    }

    /**
     * Asks for confirmation, naming the item at position in the message. The positive button
     * passes this fragment and lastSeg to DeleteConfirmListener, and the negative button only
     * closes the dialog.
     */
    public final void deleteStatus(String lastSeg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.delete_video_message, this.saved.get(this.position).name));
        builder.setPositiveButton(getString(R.string.delete_action), new DeleteConfirmListener(this, lastSeg));
        builder.setNegativeButton(getString(R.string.cancel_action), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
