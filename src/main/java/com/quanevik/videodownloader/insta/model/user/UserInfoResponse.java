package com.quanevik.videodownloader.insta.model.user;

import java.io.Serializable;

/**
 * Gson model of the "users/{id}/info/" reply.
 */
public class UserInfoResponse implements Serializable {
    private User user;

    /**
     * Null when the parsed reply carried no "user" field.
     */
    public User getUser() {
        return user;
    }
}
