/*
 * Binds a list of user records into rows with name, username, profile picture and a star showing
 * whether the local database holds the user as a favourite. Row and star taps go to two separate
 * listeners with that row's user. The adapter changes neither the list nor the star itself, so a
 * tap's result shows only after the owner updates the data and notifies the adapter.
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
import com.quanevik.videodownloader.databinding.ItemFollowingUserListBinding;
import com.quanevik.videodownloader.insta.db.DatabaseHandler;
import com.quanevik.videodownloader.insta.interfaces.FavUserClickInterface;
import com.quanevik.videodownloader.insta.interfaces.FollowingUserClickInterface;
import com.quanevik.videodownloader.insta.model.story.UserModel;

import java.util.ArrayList;

/**
 * A list of users with their name and a favourite star, filled for the favourites.
 */
public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list itself is kept, so changes to it must be followed by notify calls.
     */
    private final ArrayList<UserModel> users;
    private final FollowingUserClickInterface userListener;
    private final FavUserClickInterface favListener;
    private final DatabaseHandler databaseHandler;

    public FollowingAdapter(Context context, ArrayList<UserModel> users, FollowingUserClickInterface userListener, FavUserClickInterface favListener) {
        this.context = context;
        this.users = users;
        this.userListener = userListener;
        this.favListener = favListener;
        // One database handler serves the adapter's whole life and is queried again for each bound
        // row.
        this.databaseHandler = new DatabaseHandler(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_following_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserModel user = users.get(position);
        holder.binding.tvName.setText(user.getFull_name());
        holder.binding.tvUserName.setText(user.getUsername());
        Glide.with(context).load(user.getProfile_pic_url()).into(holder.binding.imImage);
        // The star is read from the database at bind time, so a favourite change shows only when
        // the row is bound again.
        holder.binding.imFav.setImageResource(databaseHandler.checkFavUserData(user.getPk())
                ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        // Listeners are replaced on every bind, so a recycled row calls back with its current
        // user, not the one it showed before.
        holder.binding.RLFollowing.setOnClickListener(v -> userListener.onFollowingUserClick(user));
        holder.binding.imFav.setOnClickListener(v -> favListener.onFavUserClick(user));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemFollowingUserListBinding binding;

        public ViewHolder(ItemFollowingUserListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
