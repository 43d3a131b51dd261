/*
 * Binds a list of MediaModel entries to video_item_view rows in a RecyclerView and forwards user
 * actions to a VideosView, such as MusicListFragment. The list is held by reference, so its owner
 * refills it in place and calls notifyDataSetChanged to show changes. Each bind sets the name,
 * thumbnail, date and duration. It then attaches click, share and popup-menu listeners that close
 * over that row's model, and leaves playing, sharing and deleting to the VideosView.
 */
package com.quanevik.videodownloader.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MediaAdapter extends RecyclerView.Adapter {

    /**
     * This is the same ArrayList instance the caller passed in and is not copied, so the owner's
     * edits show up after a notify call.
     */
    public ArrayList<MediaModel> allVideos;
    public VideosView view;
    public Context context;

    public MediaAdapter(ArrayList<MediaModel> allVideos, VideosView view, Context context) {
        this.allVideos = allVideos;
        this.view = view;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return allVideos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        final MediaModel video = allVideos.get(position);
        if (video != null) {
            viewHolder.name.setText(video.name);
            if (video.isAudio) {
                // Audio has no picture, so a centered note icon on the black_overlay color stands
                // in for the thumbnail.
                viewHolder.thumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_musical_notes));
                viewHolder.thumbnail.setBackgroundColor(ContextCompat.getColor(context, R.color.black_overlay));
                viewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                // For non-audio entries Glide loads an image from the file path, cropped to fill
                // the view.
                Glide.with(context).load(video.path).apply(new RequestOptions().centerCrop()).into(viewHolder.thumbnail);
                viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // A dateTaken of 0 or less means no usable time; File.lastModified gives 0 for a
            // missing file. INVISIBLE rather than GONE keeps the row layout unchanged.
            if (video.dateTaken > 0) {
                String date;
                try {
                    // dateTaken is in milliseconds since the epoch and is shown as a two-digit
                    // month, two-digit day and four-digit year.
                    date = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date(video.dateTaken));
                } catch (Exception e) {
                    date = "xx";
                    e.printStackTrace();
                }
                viewHolder.date.setText(date);
                viewHolder.date.setVisibility(View.VISIBLE);
            } else
                viewHolder.date.setVisibility(View.INVISIBLE);

            viewHolder.duration.setText(AdsUtils.getReadableDuration(video.duration));

            // Listeners are set again on every bind because a recycled holder would otherwise keep
            // the previous row's model.
            viewHolder.view.setOnClickListener(view -> {
                if (video.isAudio) {
                    MediaAdapter.this.view.playAudio(video.path);

                    AdsUtils.sendEvent(context, "click_list_music");
                }
                else {
                    MediaAdapter.this.view.playVideo(video.path);

                    AdsUtils.sendEvent(context, "click_list_video");
                }

            });

            viewHolder.share_btn.setOnClickListener(new MediaAdapterShareListener(this, video));

            // A new popup is built on each tap, anchored to the options icon, so its listener sees
            // this row's model.
            viewHolder.options.setOnClickListener(v -> {
                PopupMenu popup = new PopupMenu(context, viewHolder.options);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.option_menu_for_videos, popup.getMenu());

                popup.setOnMenuItemClickListener(item -> {
                    int i = item.getItemId();
                    if (i == R.id.delete) {
                        MediaAdapter.this.view.deleteVideo(video);
                        return true;
                    } else if (i == R.id.share) {
                        // Sharing needs a path with a dot: /x/song.mp3 is shared and /x/song is
                        // not, but the item still counts as handled.
                        if (video != null && video.path != null && video.path.contains(".")) {
                            String extension = video.path.substring(video.path.lastIndexOf("."));
                                MediaAdapter.this.view.shareVideo(video);
                        }
                        return true;
                    } else {
                        return false;
                    }
                });

                popup.show();
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's child views once per inflated row so later binds can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public ImageView thumbnail, options, share_btn;
        public TextView name, date, duration;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            options = view.findViewById(R.id.options);
            thumbnail = view.findViewById(R.id.thumb);
            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            duration = view.findViewById(R.id.duration);
            share_btn = view.findViewById(R.id.share_btn);
        }
    }

    /**
     * A menu listener bound to one model, with the same delete and share rules as the popup lambda
     * in onBindViewHolder.
     */
    public class ProductMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MediaModel mediaModel;

        public ProductMenuItemClickListener(MediaModel mediaModel) {
            this.mediaModel = mediaModel;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.delete:
                    view.deleteVideo(this.mediaModel);
                    return true;
                case R.id.share:
                    if (this.mediaModel != null && this.mediaModel.path != null && this.mediaModel.path.contains(".")) {
                        String extension = this.mediaModel.path.substring(this.mediaModel.path.lastIndexOf("."));
                        if (extension != null)
                            view.shareVideo(this.mediaModel);
                    }
                    return true;
                default:
                    break;
            }
            return false;
        }
    }
}
