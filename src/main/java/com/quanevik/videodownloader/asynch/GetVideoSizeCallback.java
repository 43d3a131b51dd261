package com.quanevik.videodownloader.asynch;

public interface GetVideoSizeCallback {
    /**
     * Both methods run on the main thread; this one runs before the request starts.
     */
    void onPreExecute();

    /**
     * @param size readable size, or null when the server does not tell it
     */
    void onPostExecute(String size);
}
