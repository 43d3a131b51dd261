/*
 * Binds each entry of a reels tray list to a row that shows the user's name and their profile
 * picture, loaded with Glide, and passes a tap on that row to the UserListInterface with the
 * entry's user. The adapter keeps the list it is given, not a copy, and getItemCount reads its
 * size each time. A caller that changes that list must therefore notify the adapter itself.
 */
package com.quanevik.videodownloader.insta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.databinding.ItemUserListBinding;
import com.quanevik.videodownloader.insta.interfaces.UserListInterface;
import com.quanevik.videodownloader.insta.model.story.StoryModel;

import java.util.List;

/**
 * The stories tray: one round picture and name per user.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {
    private final Context context;
    private final List<StoryModel.TrayModel> tray;
    private final UserListInterface listener;

    public UserListAdapter(Context context, List<StoryModel.TrayModel> tray, UserListInterface listener) {
        this.context = context;
        this.tray = tray;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the row view to the RecyclerView, which
        // does that itself.
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoryModel.TrayModel item = tray.get(position);
        holder.binding.realName.setText(item.getUser().getUsername());
        Glide.with(context).load(item.getUser().getProfile_pic_url()).into(holder.binding.storyIcon);
        // The lambda captures this position's item, so a recycled holder gets a fresh listener on
        // each bind and never reports the user it showed before.
        holder.binding.RLStoryLayout.setOnClickListener(v -> listener.onStoryUserClick(item.getUser()));
    }

    @Override
    public int getItemCount() {
        return tray.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemUserListBinding binding;

        public ViewHolder(ItemUserListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
