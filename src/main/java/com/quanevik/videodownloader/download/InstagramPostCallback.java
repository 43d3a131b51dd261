/*
 * Handles the Instagram post JSON requested in DownloadPresenter.fetchVideo and hands the first
 * video found to the DownloadFragment. The body is re-read with Gson as a ResponseModel; a missing
 * graphql or shortcode_media, or a network failure, sends the link to the presenter's page-reading
 * fallback, startInstApis. A single post is shown if it is a video, otherwise a toast says it
 * isn't; a carousel yields its first video child. An unsuccessful or empty response, or a carousel
 * with no video, ends in a login prompt.
 */
package com.quanevik.videodownloader.download;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.insta.model.graph.Edge;
import com.quanevik.videodownloader.insta.model.graph.EdgeSidecarToChildren;
import com.quanevik.videodownloader.insta.model.graph.ResponseModel;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstagramPostCallback implements Callback<JsonObject> {
    public final DownloadPresenter presenter;
    public final String instaUrl;

    public InstagramPostCallback(DownloadPresenter presenter, String instaUrl) {
        this.presenter = presenter;
        this.instaUrl = instaUrl;
    }

    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                Type type = new TypeToken<ResponseModel>() {
                }.getType();
                // The JsonObject is turned back into text so Gson can bind it to the typed model.
                ResponseModel data = new Gson().fromJson(response.body().toString(), type);
                if (data == null || data.getGraphql() == null || data.getGraphql().getShortcode_media() == null) {
                    this.presenter.startInstApis(this.instaUrl);
                    return;
                }
                EdgeSidecarToChildren edgeSidecarToChildren = data.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                if (edgeSidecarToChildren == null) {
                    if (data.getGraphql().getShortcode_media().isIs_video()) {
                        String videoUrl = data.getGraphql().getShortcode_media().getVideo_url();
                        String fileName = this.presenter.getVideoFilenameFromURL(videoUrl);
                        ((DownloadFragment) this.presenter.view).setVideoURI(Uri.parse(videoUrl), fileName, "mp4", "Instagram");
                        return;
                    }
                    String message = this.presenter.activity.getString(R.string.not_video);
                    Fragment fragment = (BaseFragment) this.presenter.view;
                    // The toast is shown only while the host activity exists and is not finishing,
                    // since the reply may arrive after the user left.
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                    ((BaseFragment) this.presenter.view).hideLoader();
                    return;
                }
                List<Edge> edges = edgeSidecarToChildren.getEdges();
                // First video child wins: for children [image, video, video] index 1 is used and
                // the rest are ignored.
                for (int i = 0; i < edges.size(); i++) {
                    if (edges.get(i).getNode().isIs_video()) {
                        String videoUrl = edges.get(i).getNode().getVideo_url();
                        ((DownloadFragment) this.presenter.view).setVideoURI(Uri.parse(videoUrl), this.presenter.getVideoFilenameFromURL(videoUrl), "mp4", "Instagram");
                        return;
                    }
                }
            }
        }
        // Ask the user to log in to Instagram
        DownloadFragment fragment = (DownloadFragment) this.presenter.view;
        // Reached by every path above that did not return.
        fragment.hideLoader();
        // A failing toast is only logged, so the login activity still starts.
        try {
            Toast.makeText(fragment.getActivity(), R.string.login_insta_msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Started for a result with request code 100.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), InstaLoginActivity.class), 100);
    }

    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        this.presenter.startInstApis(this.instaUrl);
    }
}
