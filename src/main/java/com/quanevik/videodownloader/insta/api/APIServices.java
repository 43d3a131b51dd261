/*
 * Retrofit interface for the downloader's remote calls. Each method takes its full address through
 * @Url, so no base URL applies. The Instagram calls also send the session Cookie and a User-Agent.
 * Observable methods return RxJava streams that run when subscribed. Call methods return Retrofit
 * calls that the caller executes or enqueues itself. Responses are turned into JsonObject or the
 * model types by the converter that the Retrofit instance is built with.
 */
package com.quanevik.videodownloader.insta.api;

import com.google.gson.JsonObject;
import com.quanevik.videodownloader.api.response.VimeoResponse;
import com.quanevik.videodownloader.insta.model.SearchUserModel;
import com.quanevik.videodownloader.insta.model.detail.FullDetailModel;
import com.quanevik.videodownloader.insta.model.following.FollowingUserModel;
import com.quanevik.videodownloader.insta.model.story.StoryModel;
import com.quanevik.videodownloader.insta.model.timeline.TimelineModel;
import com.quanevik.videodownloader.model.tiktok.TiktokModel;
import com.quanevik.videodownloader.model.tw.secondmethod.TwitterDownloaderResponse;

import io.reactivex.Observable;
import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIServices {

    /**
     * Returns the raw JSON tree, for callers that pick out their own fields instead of binding to
     * a model class.
     */
    @GET
    Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String user_agent);

    @GET
    Observable<SearchUserModel> getUserSearch(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String user_agent);

    @GET
    Observable<TimelineModel> getTimelineApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String user_agent);

    @GET
    Observable<FollowingUserModel> getFollowingUser(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String user_agent);

    @GET
    Observable<StoryModel> getStoriesApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String user_agent);

    /**
     * Sends no Cookie or User-Agent header; the page link goes out as the "url" query parameter of
     * the given address.
     */
    @GET
    Observable<TiktokModel> getTiktokData(@Url String url, @Query("url") String link);

    @GET
    Observable<FullDetailModel> getFullDetailInfoApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String user_agent);

    /**
     * Returns raw JSON like callResult, with the same session headers.
     */
    @GET
    Observable<JsonObject> getIGTVNewChannel(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String user_agent);

    /**
     * A post's JSON ("?__a=1"), read with the session cookie that the Instagram login saved.
     */
    @GET
    Call<JsonObject> getInstagramPost(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String user_agent);

    /**
     * The Twitter downloader service; the tweet link goes out as the "url" query parameter.
     */
    @GET
    Call<TwitterDownloaderResponse> getTwitterVideos(@Url String url, @Query("url") String link);

    /**
     * A Vimeo player config.
     */
    @GET
    Call<VimeoResponse> getVimeoConfig(@Url String url);

}
