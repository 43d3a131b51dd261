/*
 * Fetches a video page, takes its title tag, and searches its scripts for an embedded player
 * config, turning that config's per-quality source lists into VideoQuality entries. A non-empty
 * list goes to the view's quality dialog; otherwise the view reports a fetch failure for the URL
 * under the "YouTube" label. The loader is hidden either way, and an IOException while fetching is
 * printed and treated as failure.
 */
package com.quanevik.videodownloader.download;

import com.google.gson.Gson;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.model.VideoQuality;
import com.quanevik.videodownloader.model.daily.DailyVideoQuality;
import com.quanevik.videodownloader.model.daily.DailyVideoResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class DownloadPresenterYoutubeRunnable implements Runnable {
    public final DownloadPresenter presenter;
    public final String url;

    @Override
    public final void run() {
        this.presenter.activity.getString(R.string.fetching_video_failure);
        List<VideoQuality> videoQualities = null;
        String title = null;
        try {
            Document document = ((HttpConnection) AdsUtils.connect(this.url)).get();
            Elements titles = document.select("title");
            Iterator<Element> titleIterator;
            // With no title tag the title stays null and is replaced by a timestamp before
            // display.
            if (titles.size() > 0 && (titleIterator = titles.iterator()).hasNext()) {
                title = titleIterator.next().text();
            } else {
                title = null;
            }
            for (Element script : document.select("script")) {
                if (script.data().contains("var config =")) {
                    String data = script.data();
                    if (data != null) {
                        // Wrapper text is stripped so that what precedes window.playerV5 is bare
                        // JSON. Every semicolon is removed here, not only those at the ends of
                        // statements.
                        String cleaned = data.replace("try {", "").replace("var config = ", "")
                                .replace(";</script>", "").replace(";", "")
                                .replace("\n", "").replace("\n", "");
                        // The player config is a JavaScript object placed before window.playerV5;
                        // a script without that marker is skipped.
                        if (!cleaned.contains("window.playerV5")) {
                            continue;
                        }
                        String config = cleaned.substring(0, cleaned.indexOf("window.playerV5")).trim();
                        try {
                            // Configs without a metadata key are skipped before the Gson parse,
                            // and a JSONException from unparseable text is printed before moving
                            // on to the next script.
                            if (!new JSONObject(config).has("metadata")) {
                                continue;
                            }
                            DailyVideoResponse response = (DailyVideoResponse) new Gson()
                                    .fromJson(config,
                                    new DownloadPresenterDailyResponseType(this.presenter).getType());
                            // A config with no qualities map, or an empty one, is skipped, and a
                            // later matching script can still supply them.
                            if (response == null || response.getMetadata() == null
                                    || response.getMetadata().getQualities() == null
                                    || response.getMetadata().getQualities().size() <= 0) {
                                continue;
                            }
                            Map<String, List<DailyVideoQuality>> qualities = response.getMetadata().getQualities();
                            // Each script that gets this far starts a fresh list, so the qualities
                            // of the last matching script are the ones kept.
                            videoQualities = new ArrayList<>();
                            for (Map.Entry<String, List<DailyVideoQuality>> entry : qualities.entrySet()) {
                                // The "auto" entry is left out, so only fixed qualities are
                                // listed.
                                if (!entry.getKey().equals("auto")) {
                                    VideoQuality quality = new VideoQuality();
                                    quality.title = title;
                                    quality.quality = entry.getKey();
                                    // Numeric keys become the height, so "720" gives 720, while a
                                    // key such as "hd" gives -1.
                                    quality.height = entry.getKey().matches("\\d+") ? Integer.parseInt(entry.getKey()) : -1;
                                    // When several mp4 sources share a quality, the last one wins;
                                    // a quality with none is still added with url and mime unset.
                                    // A type of "video/mp4" yields the mime "mp4".
                                    for (DailyVideoQuality dailyQuality : entry.getValue()) {
                                        if (dailyQuality.getType().contains("mp4")) {
                                            quality.url = dailyQuality.getUrl();
                                            quality.mime = dailyQuality.getType().replace("video/", "");
                                        }
                                    }
                                    videoQualities.add(quality);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (videoQualities != null && videoQualities.size() > 0) {
            // An empty or missing title becomes the digits of System.currentTimeMillis().
            String videoTitle = title == null || title.isEmpty() ? "" + System.currentTimeMillis() : title;
            ((DownloadFragment) this.presenter.view).showCustomizedQualityDialog(videoQualities, videoTitle);
        } else {
            ((BaseFragment) this.presenter.view).fetchingFailed("YouTube", this.url, true);
        }
        ((BaseFragment) this.presenter.view).hideLoader();
    }

    public DownloadPresenterYoutubeRunnable(DownloadPresenter downloadPresenter, String url) {
        this.presenter = downloadPresenter;
        this.url = url;
    }
}
