/*
 * Turns the Vimeo player config requested in fetchVideo into quality choices for the
 * DownloadFragment. Each request.files.progressive entry becomes a VideoQuality with url, quality
 * and height; the first is previewed and the whole list offered under the video's title. A
 * successful reply with no such entries is reported as a failed fetch, while an unsuccessful
 * status only shows a message.
 */
package com.quanevik.videodownloader.download;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.api.response.VimeoResponse;
import com.quanevik.videodownloader.model.VideoQuality;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the Vimeo player config: its mp4 files become the quality choices. Failures are
 * reported under the label "YouTube".
 */
public class VimeoConfigCallback implements Callback<VimeoResponse> {
    public final DownloadPresenter presenter;
    public final String url;

    public VimeoConfigCallback(DownloadPresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    public void onResponse(@NonNull Call<VimeoResponse> call, @NonNull Response<VimeoResponse> response) {
        if (response.isSuccessful()) {
            VimeoResponse responseVimeo = response.body();
            List<VideoQuality> videoQualities = new ArrayList<>();
            // Any missing level of the request.files.progressive chain leaves the list empty
            // rather than throwing.
            if (responseVimeo != null && responseVimeo.request != null && responseVimeo.request.files != null
                    && responseVimeo.request.files.progressive != null) {
                for (VimeoResponse.Progressive file : responseVimeo.request.files.progressive) {
                    VideoQuality videoQuality = new VideoQuality();
                    videoQuality.url = file.url;
                    videoQuality.mime = "mp4";
                    videoQuality.quality = file.quality;
                    videoQuality.height = file.height;
                    videoQualities.add(videoQuality);
                }
            }
            // Returns before the final hideLoader.
            if (videoQualities.isEmpty()) {
                ((BaseFragment) this.presenter.view).fetchingFailed("Vimeo", this.url, true);
                return;
            }
            // responseVimeo is non-null here because a non-empty list could only come from it; a
            // missing title falls back to the current time in milliseconds.
            String title = responseVimeo.video != null && responseVimeo.video.title != null
                    ? responseVimeo.video.title : System.currentTimeMillis() + "";
            ((DownloadFragment) this.presenter.view).showVideo(Uri.parse(videoQualities.get(0).url));
            ((DownloadFragment) this.presenter.view).showCustomizedQualityDialog(videoQualities, title);
        } else {
            ((BaseFragment) this.presenter.view).showMessage(this.presenter.activity.getString(R.string.fetching_video_failure));
        }
        ((BaseFragment) this.presenter.view).hideLoader();
    }

    public void onFailure(@NonNull Call<VimeoResponse> call, @NonNull Throwable t) {
        ((BaseFragment) this.presenter.view).fetchingFailed("YouTube", this.url, true);
    }
}
