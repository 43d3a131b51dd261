/*
 * Holds the VideosView that MusicListFragment later calls back through presenter.view.
 */
package com.quanevik.videodownloader.videos;

import android.content.Context;

public class MediaPresenter {

    public VideosView view;

    public MediaPresenter(VideosView videosView, Context context) {
        view = videosView;
    }

}
