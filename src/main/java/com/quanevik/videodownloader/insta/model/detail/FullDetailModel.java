/*
 * Gson reads user_detail.user into nested classes. The other fields match their JSON keys by name,
 * while SerializedName maps hd_profile_pic_url_info onto hdProfileModel. Any missing level comes
 * back null, so a reader that chains getUser_detail().getUser().getHdProfileModel().getUrl() must
 * check each step.
 */
package com.quanevik.videodownloader.insta.model.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the user full detail reply: user_detail.user with the profile fields.
 */
public class FullDetailModel implements Serializable {
    private UserDetail user_detail;

    public UserDetail getUser_detail() {
        return user_detail;
    }

    public static class UserDetail implements Serializable {
        private User user;

        public User getUser() {
            return user;
        }
    }

    public static class User implements Serializable {
        private String full_name;
        private String username;
        @SerializedName("hd_profile_pic_url_info")
        private HdProfileModel hdProfileModel;

        public String getFull_name() {
            return full_name;
        }

        public String getUsername() {
            return username;
        }

        public HdProfileModel getHdProfileModel() {
            return hdProfileModel;
        }
    }

    public static class HdProfileModel implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
