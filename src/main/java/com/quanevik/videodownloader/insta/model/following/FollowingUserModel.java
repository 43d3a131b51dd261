package com.quanevik.videodownloader.insta.model.following;

import com.quanevik.videodownloader.insta.model.story.UserModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model of a following list reply: {"users": [...]}.
 */
public class FollowingUserModel implements Serializable {
    /**
     * The field name matches the "users" key; it is null when the key is absent.
     */
    private ArrayList<UserModel> users;

    public ArrayList<UserModel> getUsers() {
        return users;
    }
}
