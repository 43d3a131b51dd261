package com.quanevik.videodownloader.download;

import androidx.annotation.NonNull;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.api.response.VimeoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the Vimeo API reply. A successful body is read but not used further. Failures are
 * reported under the label "YouTube".
 */
public class DownloadPresenter$4 implements Callback<VimeoResponse> {
    public final DownloadPresenter this$0;
    public final String val$url;

    public DownloadPresenter$4(DownloadPresenter this$0, String str) {
        this.this$0 = this$0;
        this.val$url = str;
    }

    public void onResponse(@NonNull Call<VimeoResponse> call, @NonNull Response<VimeoResponse> response) {
        if (response.isSuccessful()) {
            VimeoResponse responseVimeo = response.body();
        } else {
            ((BaseFragment) this.this$0.view).showMessage(this.this$0.activity.getString(R.string.fetching_video_failure));
        }
        ((BaseFragment) this.this$0.view).hideLoader();
    }

    /**
     * The loader is not hidden here; fetchingFailed is the only call.
     */
    public void onFailure(@NonNull Call<VimeoResponse> call, @NonNull Throwable t) {
        ((BaseFragment) this.this$0.view).fetchingFailed("YouTube", this.val$url, true);
    }
}
