/*
 * Retrofit interface for fetching one user's profile info with the session headers.
 */
package com.quanevik.videodownloader.insta.api;

import com.quanevik.videodownloader.insta.model.user.UserInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Used for api calls related to user info
 */
public interface UserServices {

    /**
     * The relative path is resolved against the Retrofit base URL, with user_id put in place of
     * {user_id}.
     */
    @GET("users/{user_id}/info/")
    Observable<UserInfoResponse> getUserInfo(@Path(value = "user_id") String user_id,
                                             @Header("Cookie") String cookie,
                                             @Header("User-Agent") String user_agent);
}
