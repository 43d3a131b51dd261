/*
 * Shows media items as grid cells, each with a Glide-loaded, center-cropped thumbnail and a
 * duration label, and each row a fifth of the list's height. The adapter keeps the caller's list
 * itself, so its count and bindings follow changes to that list. Each bind attaches two click
 * listener objects built from the holder and the item, plus the index for taps. The StatusListener
 * is reachable from every holder through its adapter field.
 */
package com.quanevik.videodownloader.whats.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.videos.MediaModel;
import com.quanevik.videodownloader.whats.StatusListener;

import java.util.ArrayList;

public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<MediaModel> videos;

    public Context context;

    public StatusListener listener;

    public VideosAdapter(ArrayList<MediaModel> videos, Context context, StatusListener l) {
        this.videos = videos;
        this.context = context;
        this.listener = l;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ViewHolder holder1 = (ViewHolder) holder;
        MediaModel videoFile = this.videos.get(i);
        // A null entry leaves the cell as bound before, so a recycled holder keeps its earlier
        // thumbnail and listeners.
        if (videoFile != null) {
            Glide.with(context)
                    .load(videoFile.path)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder1.image);

            holder1.duration.setText(AdsUtils.getReadableDuration(videoFile.duration));

            // Listeners are replaced on every bind, so a recycled holder bound to a non-null item
            // never keeps the previous item's index or model.
            holder1.itemView.setOnClickListener(new ViewHolderStatusClickListener(holder1, videoFile, i));
            holder1.save_container.setOnClickListener(new ViewHolderSaveClickListener(holder1, videoFile));

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.status_video_view, viewGroup, false);
        int gridSize = 5;
        // each cell takes a fifth of the list's height
        GridLayoutManager.LayoutParams lParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Integer division on the list's measured height: a 1000 px list gives 200 px rows, and a
        // list not yet measured gives a height of 0.
        lParams.height = viewGroup.getMeasuredHeight() / gridSize;
        view.setLayoutParams(lParams);

        return new VideosAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        // the adapter that created this holder
        public final VideosAdapter adapter = VideosAdapter.this;
        public ImageView image;
        public View save_container;
        public TextView duration;
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.image = itemView.findViewById(R.id.image);
            CheckBox checkBox = itemView.findViewById(R.id.check_box_select);
            this.save_container = itemView.findViewById(R.id.save_container);
            this.duration = itemView.findViewById(R.id.duration);
        }
    }
}
