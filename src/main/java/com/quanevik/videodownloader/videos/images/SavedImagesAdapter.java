/*
 * RecyclerView adapter for the saved-images grid. Each cell shows one image, loaded with Glide and
 * center-cropped, and carries a click handler that opens the preview. Holders are inner-class
 * instances, so a click handler can reach the adapter from the holder alone, and through the
 * adapter's fragment reference the list fragment.
 */
package com.quanevik.videodownloader.videos.images;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.whats.model.ImageContent;

import java.util.ArrayList;

public class SavedImagesAdapter extends RecyclerView.Adapter{

        public ArrayList<ImageContent> images;
        public Context context;
        /**
         * Route back to the list fragment, used by ImageItemClickListener for navigation and for
         * the image list.
         */
        public SavedImagesFragmentRef listener;

        public SavedImagesAdapter(ArrayList<ImageContent> images, Context context, SavedImagesFragmentRef listener) {
            this.images = images;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder image_holder = (ViewHolder) holder;
            final ImageContent content = images.get(position);
            // Null entries are skipped: no image is loaded and no click handler is set.
            if (content != null) {


                Glide.with(image_holder.owner.context)
                        .load(content.picturePath)
                        .apply(new RequestOptions().centerCrop())
                        .into(image_holder.image);

                // A new listener is set on each bind and captures the position and content at bind
                // time.
                image_holder.itemView.setOnClickListener(new ImageItemClickListener(image_holder,content,position));

            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_image_item_view,parent,false);
            // The cast expects the RecyclerView to use a GridLayoutManager, whose generated layout
            // params are of this type.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Each cell is one fifth of the grid's measured height; for example, a 1000 px tall
            // grid gives 200 px cells, about five rows on screen.
            layoutParams.height = parent.getMeasuredHeight()/5;
            view.setLayoutParams(layoutParams);
            return new ViewHolder(view);
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            // the adapter that created this holder
            public final SavedImagesAdapter owner = SavedImagesAdapter.this;
            public View itemView;
            public ImageView image;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                image = itemView.findViewById(R.id.image);
            }
        }
    }
