/*
 * Binds feed posts into rows showing the author, the post image, a play icon for videos, the like
 * count, the caption and the post's age. Each row's three buttons call one listener with the post
 * and an action string. The listener tells the buttons apart only by "Download", "Share" or
 * "Repost".
 */
package com.quanevik.videodownloader.insta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.databinding.ItemTimelineBinding;
import com.quanevik.videodownloader.insta.Utils.Utils;
import com.quanevik.videodownloader.insta.interfaces.TimelineClickInterface;
import com.quanevik.videodownloader.insta.model.timeline.TimelineItemModel;

import java.util.ArrayList;

/**
 * The feed: one post a row, with its author, picture, likes, caption and the download, share and
 * repost buttons.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list is kept as given; after changing it, the owner must notify the adapter.
     */
    private final ArrayList<TimelineItemModel> items;
    private final TimelineClickInterface listener;

    public TimelineAdapter(Context context, ArrayList<TimelineItemModel> items, TimelineClickInterface listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimelineItemModel item = items.get(position);
        ItemTimelineBinding binding = holder.binding;
        // Author name and picture are set only when the post has a user.
        if (item.getUser() != null) {
            binding.tvProfileName.setText(item.getUser().getUsername());
            Glide.with(context).load(item.getUser().getProfile_pic_url()).into(binding.imProfileImage);
        }
        Glide.with(context).load(item.getImageUrl()).into(binding.imTimeLineImage);
        // The play icon is shown only for videos, and other posts hide it, which also clears it
        // from a recycled row that last showed a video.
        binding.imPlayIcon.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        binding.tvLikeCount.setText(String.valueOf(item.getLike_count()));
        binding.tvTagText.setText(item.getCaptionText());
        // taken_at times 1000 is passed, with the context, to getTimeAgoString for the age text.
        binding.tvPostTime.setText(Utils.getTimeAgoString(item.getTaken_at() * 1000, context));
        // These strings are all that tells the three actions apart, so they must match what the
        // listener compares against.
        binding.imDownloadTimeline.setOnClickListener(v -> listener.onTimelineClick(item, "Download"));
        binding.imShareTimeline.setOnClickListener(v -> listener.onTimelineClick(item, "Share"));
        binding.imRepostTimeline.setOnClickListener(v -> listener.onTimelineClick(item, "Repost"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemTimelineBinding binding;

        public ViewHolder(ItemTimelineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
