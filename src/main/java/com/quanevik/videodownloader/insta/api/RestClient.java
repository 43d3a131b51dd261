/*
 * Lazily builds one shared Retrofit service whose OkHttp client passes every exchange through a
 * ResponseInterceptor. Every later getInstance call returns that same instance and only replaces
 * the static activity. The base URL comes from preferences once, when the instance is first built.
 */
package com.quanevik.videodownloader.insta.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quanevik.videodownloader.ads.AdsUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The API address is the preference "insta_api_url", so that it can
 * point at another server.
 */
public class RestClient {
    public static Activity mActivity;
    private static RestClient restClient;
    private final APIServices service;

    private RestClient() {
        // Connects and reads each give up after 30 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ResponseInterceptor(this))
                .build();
        // The base URL is read only here, so changing "insta_api_url" later does not reach this
        // instance; Retrofit rejects a base URL that does not end in a slash. Callbacks of calls
        // enqueued directly on a Call are posted to the main looper.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AdsUtils.readFromSharedPreferencesString("insta_api_url", "https://i.instagram.com/api/v1/"))
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(APIServices.class);
    }

    public static RestClient getInstance(Activity activity) {
        // This is set before the null check, so the field follows the latest caller even though
        // the client built on the first call is kept.
        mActivity = activity;
        if (restClient == null) {
            restClient = new RestClient();
        }
        return restClient;
    }

    public APIServices getService() {
        return service;
    }
}
