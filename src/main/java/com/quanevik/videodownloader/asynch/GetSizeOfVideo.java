/*
 * Sends a HEAD request for urls[0] off the main thread and hands the formatted Content-Length, or
 * null, to the callback. The callback's two methods run on the main thread, before and after the
 * request.
 */
package com.quanevik.videodownloader.asynch;

import android.os.AsyncTask;

import com.quanevik.videodownloader.ads.AdsUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server for the length of the file at the given URL and reports it readable ("1.5 MB").
 */
public class GetSizeOfVideo extends AsyncTask<String, Void, String> {
    private final GetVideoSizeCallback callback;

    public GetSizeOfVideo(GetVideoSizeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPreExecute();
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // HEAD asks for headers only, so no video data is downloaded to learn the size.
            connection.setRequestMethod("HEAD");
            long length = connection.getContentLengthLong();
            // A missing header gives -1; that, zero or any exception all report null.
            return length > 0 ? AdsUtils.getMemoryUnit(length) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String size) {
        callback.onPostExecute(size);
    }
}
