package com.quanevik.videodownloader.insta.model.story;

import java.io.Serializable;

/**
 * An Instagram user as the story tray and the user search give it.
 */
public class UserModel implements Serializable {
    /**
     * pk is a String here; FollowingAdapter looks up favourites by it.
     */
    private String pk;
    private String username;
    private String full_name;
    private String profile_pic_url;

    public String getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
