/*
 * Fills a grid of saved-status tiles from a list of MediaModel items, each loaded by Glide as a
 * centre-cropped thumbnail. onCreateViewHolder inflates a tile and sizes it from the parent's
 * height. onBindViewHolder takes the item at the position, shows the play button and duration only
 * for video paths, and attaches an ItemClickListener built from the holder, item and position. The
 * list is kept by reference, so getItemCount follows any change made to it, but the adapter is
 * only redrawn when told.
 */
package com.quanevik.videodownloader.whats.saved;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.videos.MediaModel;

import java.util.ArrayList;

public class SavedAdapter extends RecyclerView.Adapter {
    public Context context;
    public SavedStatusListener listener;
    public ArrayList<MediaModel> savedStatus;

    /**
     * Declares no methods; the adapter only keeps the instance it is given.
     */
    public interface SavedStatusListener {
    }

    public SavedAdapter(ArrayList<MediaModel> savedStatus, Context context, SavedStatusListener listener) {
        this.savedStatus = savedStatus;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each tile is a fifth of the parent's measured height, so about five rows fill the grid:
        // a 1000 px tall RecyclerView gives 200 px tiles. The cast needs the parent to use a
        // GridLayoutManager.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_status_view, parent, false);
        ((GridLayoutManager.LayoutParams) view.getLayoutParams()).height = parent.getMeasuredHeight() / 5;
        view.setLayoutParams((GridLayoutManager.LayoutParams) view.getLayoutParams());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MediaModel stats = this.savedStatus.get(position);
        // A null entry binds nothing, so the holder keeps whatever it last showed.
        if (stats != null) {
            Glide.with(this.context).load(stats.path).apply(new RequestOptions().centerCrop()).into(viewHolder.image);
            // Video is a substring test, so any path containing ".mp4" or ".avi" counts. Both
            // branches set visibility because recycled holders carry the previous item's state.
            if (stats.path.contains(".mp4") || stats.path.contains(".avi")) {
                viewHolder.duration.setVisibility(View.VISIBLE);
                viewHolder.play_btn.setVisibility(View.VISIBLE);
                viewHolder.duration.setText(AdsUtils.getReadableDuration(stats.duration));
            } else {
                viewHolder.duration.setVisibility(View.GONE);
                viewHolder.play_btn.setVisibility(View.GONE);
            }
            // The listener keeps the position as it was at bind time.
            viewHolder.itemView.setOnClickListener(new ItemClickListener(viewHolder, stats, position));
        }
    }

    @Override
    public int getItemCount() {
        return this.savedStatus.size();
    }

    /**
     * Looks up the tile's child views once per inflated view, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // the adapter that created this holder
        public final SavedAdapter owner = SavedAdapter.this;
        public View itemView;
        public ImageView image;
        public ImageView play_btn;
        public View save_container;
        public TextView duration;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.image = itemView.findViewById(R.id.image);
            this.play_btn = itemView.findViewById(R.id.play_btn);
            CheckBox checkBox = itemView.findViewById(R.id.check_box_select);
            this.save_container = itemView.findViewById(R.id.save_container);
            this.duration = itemView.findViewById(R.id.duration);
        }
    }
}
