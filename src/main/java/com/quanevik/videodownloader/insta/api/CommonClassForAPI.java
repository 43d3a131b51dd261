package com.quanevik.videodownloader.insta.api;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.insta.model.SearchUserModel;
import com.quanevik.videodownloader.insta.model.detail.FullDetailModel;
import com.quanevik.videodownloader.insta.model.story.StoryModel;
import com.quanevik.videodownloader.insta.model.timeline.TimelineModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The Instagram calls of the section, made with the saved session on an io thread; results reach
 * the given observer on the main thread. The API address is the preference "insta_api_url".
 */
public class CommonClassForAPI {
    public static final String USER_AGENT = "Instagram 10.26.0 Android (23/6.0.1; 640dpi; 1440x2560; samsung; SM-G930F; herolte; samsungexynos8890; en_US)";
    private static CommonClassForAPI instance;
    private Activity activity;

    /**
     * The shared instance takes the latest activity on each call, so the cookie comes from the
     * most recent caller.
     */
    public static CommonClassForAPI getInstance(Activity activity) {
        if (instance == null) {
            instance = new CommonClassForAPI();
        }
        instance.activity = activity;
        return instance;
    }

    private static String api(String path) {
        // The preference is read on every call, so a changed address applies to the next request.
        return AdsUtils.readFromSharedPreferencesString("insta_api_url", "https://i.instagram.com/api/v1/") + path;
    }

    private APIServices service() {
        return RestClient.getInstance(activity).getService();
    }

    /**
     * The screens keep one observer per call, which RxJava lets subscribe once only, so each call
     * forwards to it through a fresh one.
     */
    private static <T> void run(Observable<T> call, DisposableObserver<T> observer) {
        // The request subscribes through fresh lambdas, so disposing the given observer does not
        // cancel it.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer::onNext, observer::onError, observer::onComplete);
    }

    public void getStories(DisposableObserver<StoryModel> observer) {
        run(service().getStoriesApi(api("feed/reels_tray/"), Config.getCookie(activity), USER_AGENT), observer);
    }

    public void getTimeline(DisposableObserver<TimelineModel> observer, String maxId) {
        // The cursor is always sent, so an empty maxId becomes "?max_id=" with no value.
        run(service().getTimelineApi(api("feed/timeline/?max_id=" + Uri.encode(maxId)), Config.getCookie(activity), USER_AGENT), observer);
    }

    /**
     * url is used as given; it is not built from the "insta_api_url" preference.
     */
    public void callResult(DisposableObserver<JsonObject> observer, String url) {
        run(service().callResult(url, Config.getCookie(activity), USER_AGENT), observer);
    }

    /**
     * maxId pages the user's posts, which this detail reply includes; empty asks for the first page.
     */
    public void getFullDetailFeed(DisposableObserver<FullDetailModel> observer, String userId, String maxId) {
        // maxId must not be null. It is encoded, while userId goes into the path as it is.
        String query = maxId.isEmpty() ? "" : "?max_id=" + Uri.encode(maxId);
        run(service().getFullDetailInfoApi(api("users/" + userId + "/full_detail_info/" + query), Config.getCookie(activity), USER_AGENT), observer);
    }

    public void getSearchUserList(DisposableObserver<SearchUserModel> observer, String text) {
        // The query is encoded, so "a b" is sent as "a%20b".
        run(service().getUserSearch(api("users/search/?q=" + Uri.encode(text)), Config.getCookie(activity), USER_AGENT), observer);
    }
}
