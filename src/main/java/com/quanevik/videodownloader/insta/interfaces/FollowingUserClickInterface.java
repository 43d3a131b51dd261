package com.quanevik.videodownloader.insta.interfaces;

import com.quanevik.videodownloader.insta.model.story.UserModel;

/**
 * A user picked in a user list.
 */
public interface FollowingUserClickInterface {
    /**
     * FollowingAdapter calls this with the row's user when the row is tapped.
     */
    void onFollowingUserClick(UserModel user);
}
