package com.quanevik.videodownloader.insta.interfaces;

import com.quanevik.videodownloader.insta.model.story.UserModel;

/**
 * A user picked in the stories tray.
 */
public interface UserListInterface {
    /**
     * UserListAdapter passes the tray entry's user, not the tray entry itself.
     */
    void onStoryUserClick(UserModel user);
}
