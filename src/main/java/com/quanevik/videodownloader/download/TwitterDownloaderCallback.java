/*
 * Handles the reply from the configured Twitter service: each returned video becomes a
 * VideoQuality with url, bitrate, size and text, the first is previewed and all are offered in the
 * quality dialog. An unsuccessful response, empty body, null or empty video list, or a network
 * failure starts the presenter's GetTwitterVideo task, which looks the tweet up by id instead. The
 * loader is hidden on any response before that fallback runs, and the task's onPostExecute hides
 * it again and reports failure if it also finds nothing.
 */
package com.quanevik.videodownloader.download;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.model.VideoQuality;
import com.quanevik.videodownloader.model.tw.secondmethod.TwitterDownloaderResponse;
import com.quanevik.videodownloader.model.tw.secondmethod.Video;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwitterDownloaderCallback implements Callback<TwitterDownloaderResponse> {
    public final DownloadPresenter presenter;
    public final String tweetUrl;

    public TwitterDownloaderCallback(DownloadPresenter presenter, String tweetUrl) {
        this.presenter = presenter;
        this.tweetUrl = tweetUrl;
    }

    public void onResponse(@NonNull Call<TwitterDownloaderResponse> call, @NonNull Response<TwitterDownloaderResponse> response) {
        System.out.println("callGetTwitterData onResponse");
        ((BaseFragment) this.presenter.view).hideLoader();
        if (response.isSuccessful()) {
            TwitterDownloaderResponse twitterDownloaderResponse = response.body();
            if (twitterDownloaderResponse != null) {
                List<Video> videos = twitterDownloaderResponse.getVideos();
                // Each pass overwrites this, so the dialog title is the text of the last video.
                String videoTitle = null;
                List<VideoQuality> videoQualities = new ArrayList<>();
                if (videos != null) {
                    for (Video video : videos) {
                        videoTitle = video.getText();
                        VideoQuality videoQuality = new VideoQuality();
                        videoQuality.url = video.getUrl();
                        // The mime is the container, "mp4", as GetTwitterVideo stores it too.
                        videoQuality.mime = "mp4";
                        videoQuality.bitrate = video.getBitrate();
                        // Raw size converted for display by AdsUtils.getMemoryUnit.
                        videoQuality.sizeOfVideo = AdsUtils.getMemoryUnit(video.getSize());
                        videoQuality.title = video.getText();
                        videoQualities.add(videoQuality);
                    }
                    if (videoQualities.size() > 0) {
                        // With no text the title becomes the current time in milliseconds.
                        if (videoTitle == null || videoTitle.isEmpty()) {
                            videoTitle = System.currentTimeMillis() + "";
                        }
                        ((DownloadFragment) this.presenter.view).showVideo(Uri.parse(videoQualities.get(0).url));
                        ((DownloadFragment) this.presenter.view).showCustomizedQualityDialog(videoQualities, videoTitle);
                        return;
                    }
                }
            }
        }
        // Reached whenever no list was shown above.
        this.presenter.new GetTwitterVideo(this.tweetUrl).execute();
    }

    public void onFailure(@NonNull Call<TwitterDownloaderResponse> call, @NonNull Throwable t) {
        System.out.println("callGetTwitterData onFailure");
        // No hideLoader here; the loader stays until the fallback task's onPostExecute.
        this.presenter.new GetTwitterVideo(this.tweetUrl).execute();
    }
}
