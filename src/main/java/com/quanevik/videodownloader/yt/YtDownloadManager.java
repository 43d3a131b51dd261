/*
 * Fetches a YouTube watch page off the main thread, cuts out the JSON object that follows
 * ytInitialPlayerResponse and turns its stream list into VideoQuality entries. fetchYt shows the
 * fragment's loader and starts readStreams. readStreams collects the audio streams first, so the
 * highest-bitrate one is known before addVideos attaches it to the video-only adaptive streams.
 * Results return to the main thread through a Handler: an empty list reports failure; otherwise
 * the loader is hidden and VideoQualitiesRunnable receives the list and title.
 */
package com.quanevik.videodownloader.yt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.browse.BrowseWebViewFragment;
import com.quanevik.videodownloader.browse.VideoQualitiesRunnable;
import com.quanevik.videodownloader.model.VideoQuality;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stream list of a YouTube watch page (its ytInitialPlayerResponse) into download
 * qualities: streams with sound, video-only streams paired with the best audio, and the audio.
 */
public class YtDownloadManager {
    private final Context context;
    private final String url;
    private final BrowseWebViewFragment fragment;

    public YtDownloadManager(Context context, String url, BrowseWebViewFragment fragment) {
        this.context = context;
        this.url = url;
        this.fragment = fragment;
    }

    public void fetchYt() {
        fragment.showLoader();
        new Thread(this::readStreams).start();
    }

    private void readStreams() {
        List<VideoQuality> qualities = new ArrayList<>();
        String title = null;
        try {
            String page = AdsUtils.connect(url).execute().body();
            // If the marker is missing, indexOf returns -1 and the brace search starts at 0. If
            // there is no brace at all, substring(-1) throws, and the catch below handles it.
            int playerStart = page.indexOf('{', page.indexOf("ytInitialPlayerResponse"));
            // nextValue reads one JSON value and stops at its closing brace, so the script text
            // after the object is ignored.
            JSONObject player = (JSONObject) new JSONTokener(page.substring(playerStart)).nextValue();
            JSONObject details = player.optJSONObject("videoDetails");
            title = details == null ? null : details.optString("title", null);
            // Throws when streamingData is absent, which ends the read before any entry has been
            // added.
            JSONObject streams = player.getJSONObject("streamingData");
            JSONArray adaptive = streams.optJSONArray("adaptiveFormats");
            adaptive = adaptive == null ? new JSONArray() : adaptive;
            VideoQuality bestAudio = null;
            for (int i = 0; i < adaptive.length(); i++) {
                JSONObject stream = adaptive.getJSONObject(i);
                if (stream.has("url") && stream.optString("mimeType").startsWith("audio/")) {
                    VideoQuality audio = new VideoQuality();
                    audio.url = stream.getString("url");
                    // 'audio/mp4; codecs=...' gives 'mp4', which is stored as 'm4a'; 'audio/webm'
                    // stays 'webm'.
                    audio.mime = extension(stream.optString("mimeType")).replace("mp4", "m4a");
                    // Converts bits per second to kilobits: 128000 becomes 128 and the label
                    // '128K'. A missing bitrate gives 0.
                    audio.audioBitrate = stream.optInt("bitrate") / 1000;
                    audio.dialogTitle = audio.audioBitrate + "K";
                    qualities.add(audio);
                    // Only a strictly higher bitrate replaces the current best, so the first of
                    // several equal bitrates is kept.
                    bestAudio = bestAudio == null || audio.audioBitrate > bestAudio.audioBitrate ? audio : bestAudio;
                }
            }
            addVideos(qualities, streams.optJSONArray("formats"), null);
            // If no audio stream had a url, bestAudio is null and these video-only streams also
            // get the with-audio label.
            addVideos(qualities, adaptive, bestAudio);
        } catch (IOException | JSONException | RuntimeException e) {
            e.printStackTrace();
        }
        String videoTitle = title == null || title.isEmpty() ? "" + System.currentTimeMillis() : title;
        Handler handler = new Handler(Looper.getMainLooper());
        // Entries collected before an exception are still offered; failure is reported only when
        // the list is empty.
        if (qualities.isEmpty()) {
            handler.post(() -> fragment.fetchingFailed("YouTube", url, true));
        } else {
            handler.post(fragment::hideLoader);
            handler.post(new VideoQualitiesRunnable(fragment, qualities, videoTitle));
        }
    }

    /**
     * Adds the mp4 video streams; without a separate audio track they are the ones with sound.
     */
    private void addVideos(List<VideoQuality> qualities, JSONArray streams, VideoQuality audio) throws JSONException {
        for (int i = 0; streams != null && i < streams.length(); i++) {
            JSONObject stream = streams.getJSONObject(i);
            String mime = extension(stream.optString("mimeType"));
            if (stream.has("url") && stream.optString("mimeType").startsWith("video/") && mime.equals("mp4")) {
                VideoQuality video = new VideoQuality();
                video.url = stream.getString("url");
                video.mime = mime;
                video.height = stream.optInt("height", -1);
                video.bitrate = stream.optInt("bitrate");
                // A missing height gives -1, and a missing qualityLabel falls back to the height
                // plus 'p'.
                video.quality = stream.optString("qualityLabel", video.height + "p");
                video.dialogTitle = audio == null ? video.quality + " " + context.getString(R.string.dg_with_audio) : video.quality;
                if (audio != null) {
                    video.audioUrl = audio.url;
                    video.audioExt = audio.mime;
                }
                qualities.add(video);
            }
        }
    }

    /**
     * "video/mp4; codecs=\"avc1\"" gives "mp4".
     */
    private static String extension(String mimeType) {
        // Takes the text between '/' and the first ';' (or the end) and trims it. An empty
        // mimeType gives an empty string, because indexOf('/') is -1 and the substring starts at
        // 0.
        int end = mimeType.indexOf(';');
        return mimeType.substring(mimeType.indexOf('/') + 1, end < 0 ? mimeType.length() : end).trim();
    }
}
