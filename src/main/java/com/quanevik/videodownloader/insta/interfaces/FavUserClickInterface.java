package com.quanevik.videodownloader.insta.interfaces;

import com.quanevik.videodownloader.insta.model.story.UserModel;

/**
 * The favourite star of a user in a user list.
 */
public interface FavUserClickInterface {
    /**
     * FollowingAdapter calls this on a star tap; the star icon stays unchanged.
     */
    void onFavUserClick(UserModel user);
}
