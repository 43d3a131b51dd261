/*
 * Contract between the media list screens and their presenter and adapters: list updates plus
 * per-item play, delete and share actions.
 */
package com.quanevik.videodownloader.videos;

import java.util.ArrayList;

public interface VideosView {

    void setVideos(ArrayList<MediaModel> videos);

    void setAudios(ArrayList<MediaModel> audios);

    void playVideo(String path);

    void playAudio(String path);

    void deleteVideo(MediaModel video);

    void shareVideo(MediaModel video);
}
