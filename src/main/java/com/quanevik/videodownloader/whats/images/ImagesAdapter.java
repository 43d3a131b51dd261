/*
 * Backs the status image grid. Each cell shows a centre-cropped thumbnail sized to a fifth of the
 * list's height. Each cell also gets click handlers for the whole cell and for its save area. The
 * list, context and StatusListener come from the creating fragment and are held by reference. The
 * handlers are built on each bind with the item and its position.
 */
package com.quanevik.videodownloader.whats.images;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.whats.StatusListener;
import com.quanevik.videodownloader.whats.model.ImageContent;

import java.util.ArrayList;

public class ImagesAdapter extends RecyclerView.Adapter {

    public ArrayList<ImageContent> images;
    public Context context;
    public StatusListener listener;

    public ImagesAdapter(ArrayList<ImageContent> imageContentArrayList, Context context, StatusListener listener) {
        this.images = imageContentArrayList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;

        final ImageContent current = images.get(position);

        // Null entries are left without an image or click handlers.
        if (current != null) {
            Glide.with(context).load(current.picturePath).apply(new RequestOptions().centerCrop()).into(mHolder.image);
            // Handlers are replaced on every bind so a recycled holder reports the item and
            // position it shows now.
            mHolder.itemView.setOnClickListener(new ViewHolderStatusClickListener(mHolder, current, position));
            mHolder.save_container.setOnClickListener(new ViewHolderSaveClickListener(mHolder, current));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item_view, parent, false);
        // The cast holds because inflating with the RecyclerView as parent yields its layout
        // manager's params, and that manager is a GridLayoutManager here.
        RecyclerView.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Cells are a fifth of the list's measured height, e.g. a 1500 px list gives 300 px cells.
        params.height = parent.getMeasuredHeight() / 5;
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        // the adapter that created this holder
        public final ImagesAdapter owner = ImagesAdapter.this;

        public View itemView;
        public ImageView image;
        public View save_container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.image = itemView.findViewById(R.id.image);
            CheckBox checkbox = itemView.findViewById(R.id.check_box_select);

            save_container = itemView.findViewById(R.id.save_container);
        }

    }
}
