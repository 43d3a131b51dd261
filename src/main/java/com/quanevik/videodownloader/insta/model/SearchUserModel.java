/*
 * Gson fills userList from the reply's "users" array; getUserList returns null, not an empty list,
 * when the reply has no such key.
 */
package com.quanevik.videodownloader.insta.model;

import com.google.gson.annotations.SerializedName;
import com.quanevik.videodownloader.insta.model.story.UserModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model of a user search reply: {"users": [...]}.
 */
public class SearchUserModel implements Serializable {
    @SerializedName("users")
    private ArrayList<UserModel> userList;

    public ArrayList<UserModel> getUserList() {
        return userList;
    }
}
