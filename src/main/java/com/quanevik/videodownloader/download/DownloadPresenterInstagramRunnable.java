/*
 * Fetches an Instagram post page and pulls a direct video link out of its embedded shared-data
 * script, then hands the result to the presenter's view. A found link is played as an mp4 with the
 * caption as its title; otherwise the page URL is loaded in the web view. Parse and network errors
 * are caught and printed, so the loader is hidden in every case. The view is cast to both
 * DownloadFragment and BaseFragment, so it must be both.
 */
package com.quanevik.videodownloader.download;

import android.net.Uri;

import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.model.InstagramVideo;
import com.quanevik.videodownloader.utils.Json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class DownloadPresenterInstagramRunnable implements Runnable {
    public final DownloadPresenter presenter;
    public final String url;

    @Override
    public final void run() {
        InstagramVideo video = null;
        try {
            // Every script tag on the fetched page is scanned, and only those containing the
            // shared-data marker are parsed.
            Elements scripts = ((HttpConnection) AdsUtils.connect(this.url)).get().select("script");
            // The video object exists as soon as the page loads, so a page without a usable script
            // still reaches the fallback through its empty videoUrl.
            video = new InstagramVideo();
            for (Element script : scripts) {
                if (script.data().contains("window._sharedData")) {
                    String data = script.data();
                    // The marker is 18 characters long, and the offset 21 also skips " = ". So for
                    // a script beginning "window._sharedData = {", parsing starts at index 21, the
                    // opening brace.
                    if (data != null) {
                        // Skip past "window._sharedData = " to the JSON payload
                        int start = data.lastIndexOf("window._sharedData") + 21;
                        // The statement's closing semicolon is stripped; those inside string values
                        // stay.
                        String json = (data.length() - start < 0 ? data.replace("window._sharedData", "") : data.substring(start))
                                .replace(";</script>", "").replaceAll(";\\s*$", "");
                        try {
                            JSONObject sharedData = new JSONObject(json);
                            // Only entry_data.PostPage is read. Each video entry in that array
                            // overwrites the URL and manifest set by an earlier one, so the last
                            // video entry wins.
                            if (sharedData.has("entry_data")) {
                                JSONArray postPages = Json.getJsonArray_FromJsonObject(Json.getJsonObject_FromJsonObject(sharedData,
                                        "entry_data"), "PostPage");
                                if (postPages != null) {
                                    for (int i = 0; i < postPages.length(); i++) {
                                        JSONObject postPage = postPages.optJSONObject(i);
                                        if (postPage != null) {
                                            JSONObject media = Json.getJsonObject_FromJsonObject(Json.getJsonObject_FromJsonObject(postPage,
                                                    "graphql"), "shortcode_media");
                                            JSONObject dimensions = Json.getJsonObject_FromJsonObject(media,
                                                    "dimensions");
                                            // Entries that are not videos are skipped and leave
                                            // the video fields untouched.
                                            if (Json.getBoolean_FromJsonObject(media, "is_video")) {
                                                if (dimensions != null
                                                        && dimensions.has("width")) {
                                                    dimensions.optInt("width");
                                                }
                                                if (dimensions != null
                                                        && dimensions.has("height")) {
                                                    dimensions.optInt("height");
                                                }
                                                String videoUrl = Json.getString_FromJsonObject(media,
                                                        "video_url");
                                                String dashManifest = Json.getString_FromJsonObject(Json.getJsonObject_FromJsonObject(media,
                                                        "dash_info"), "video_dash_manifest");
                                                video.videoUrl = videoUrl;
                                                // The DASH manifest is stored alongside the direct
                                                // URL, but only the direct URL decides the outcome
                                                // below.
                                                video.setVideo_dash_manifest(dashManifest);
                                                JSONArray captionEdges = Json.getJsonArray_FromJsonObject(Json.getJsonObject_FromJsonObject(media,
                                                        "edge_media_to_caption"), "edges");
                                                // Only the first caption's text becomes the title;
                                                // with no captions the title keeps its earlier
                                                // value.
                                                if (captionEdges.length() > 0) {
                                                    video.title = Json.getString_FromJsonObject(Json.getJsonObject_FromJsonObject(captionEdges.optJSONObject(0),
                                                            "node"), "text");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String videoUrl;
        // A missing or empty URL falls back to showing the page itself in the web view.
        if (video != null && (videoUrl = video.videoUrl) != null && !videoUrl.isEmpty()) {
            ((DownloadFragment) this.presenter.view).setVideoURI(Uri.parse(video.videoUrl), video.title, "mp4", "Instagram");
        } else {
            ((DownloadFragment) this.presenter.view).loadUrlWebView(this.url);
        }
        ((BaseFragment) this.presenter.view).hideLoader();
    }

    public DownloadPresenterInstagramRunnable(DownloadPresenter downloadPresenter, String url) {
        this.presenter = downloadPresenter;
        this.url = url;
    }
}
