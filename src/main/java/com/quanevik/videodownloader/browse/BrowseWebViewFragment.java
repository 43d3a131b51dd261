/*
 * Hosts a WebView that opens the URL from its arguments and watches every request the page makes.
 * A request for an .mp4 or .webm file is turned into an offer on the main thread: a
 * download-or-watch dialog, or InstagramWatchRunnable on Instagram pages. The host of the last
 * finished page sets videoType, which labels later offers. Download choices go through the quality
 * sheet or the name and path sheet, which both call back into this fragment.
 */
package com.quanevik.videodownloader.browse;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.download.NamePathSheetFragment;
import com.quanevik.videodownloader.download.QualitySheetFragment;
import com.quanevik.videodownloader.download.SheetsCallback;
import com.quanevik.videodownloader.model.VideoQuality;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * In-app browser: loads urlExtra and offers to download the video that the page requests.
 */
public class BrowseWebViewFragment extends BaseFragment implements SheetsCallback {
    public WebView browse_web_view;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The label comes from the host of the last finished page and is read whenever a video request
     * is seen.
     */
    public String videoType = "Web";
    /**
     * openVideoQuality does nothing while this is null or empty.
     */
    public List<VideoQuality> videoQualities;
    public String videoTitle;
    /**
     * Only the latest link is kept, so a repeated request for the same file is not offered twice
     * in a row, while two files requested in turn are each offered again.
     */
    public FoundedVideo foundedVideo;
    public String url;

    /**
     * The last video link that the page requested.
     */
    public static class FoundedVideo {
        public final String link;

        public FoundedVideo(String link) {
            this.link = link;
        }
    }

    public BrowseWebViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("urlExtra");
        }
        // The placement id comes from preferences written from the remote config, with the
        // resource id as fallback when none was stored.
        banner_placement_id = AdsUtils.readFromSharedPreferencesString("download_ad_id", getString(R.string.fb_banner_native_download));
        AdsUtils.setCurrentScreen(getActivity(), getScreenName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browse_web_view_fragment, container, false);
        browse_web_view = view.findViewById(R.id.browse_web_view);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        TextView adsToggle = view.findViewById(R.id.expand_collapse);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        adsToggle.setOnClickListener(new AdsToggleClickListener(this, adsToggle));
        view.findViewById(R.id.yt_btn).setOnClickListener(new YoutubeFetchClickListener(this));
        browse_web_view.getSettings().setJavaScriptEnabled(true);
        browse_web_view.setWebViewClient(new BrowseClient());
        browse_web_view.loadUrl(url);
        return view;
    }

    public class BrowseClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            // Stops the pull-to-refresh spinner and derives videoType from the lowercased URL by
            // substring match, checked in order: a mobile facebook.com watch page gives
            // "Facebook", and anything unmatched gives "Web".
            swipeRefreshLayout.setRefreshing(false);
            String host = pageUrl == null ? "" : pageUrl.toLowerCase(Locale.US);
            videoType = host.contains("instagram.com") ? "Instagram" : host.contains("facebook.com") ? "Facebook"
                    : host.contains("youtube.com") ? "YouTube" : "Web";
        }

        /**
         * Runs off the main thread for each request of the page; a video file request is offered.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String link = request.getUrl().toString();
            // getPath leaves out the query, so a link ending in /v.mp4?sig=1 still matches; a null
            // path becomes empty and never matches.
            String path = request.getUrl().getPath() == null ? "" : request.getUrl().getPath().toLowerCase(Locale.US);
            if ((path.endsWith(".mp4") || path.endsWith(".webm")) && (foundedVideo == null || !foundedVideo.link.equals(link))) {
                foundedVideo = new FoundedVideo(link);
                if (getActivity() != null) {
                    // Dialogs have to be built on the main thread. Without an attached activity
                    // the link is still recorded but not offered.
                    getActivity().runOnUiThread("Instagram".equals(videoType) ? new InstagramWatchRunnable(BrowseWebViewFragment.this)
                            : () -> showDownloadWatchDialog(link, videoType));
                }
            }
            // Returning null lets the WebView load every request itself, video files included.
            return null;
        }
    }

    public void showDownloadWatchDialog(String link, String videoType) {
        // The runnable can arrive after the activity began finishing or the fragment was detached;
        // in those cases no dialog is shown.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(videoType)
                .setMessage(link)
                .setPositiveButton(R.string.download, new VideoLinkConfirmListener(this, videoType, link))
                .setNeutralButton(R.string.watch, new WatchClickListener(this, videoType))
                .setNegativeButton(R.string.cancel_action, DismissClickListener.INSTANCE)
                .show();
    }

    @Override
    public String getScreenName() {
        return "Browse Fragment";
    }

    @Override
    public void openVideoQuality(boolean showNamePathNow) {
        if (videoQualities == null || videoQualities.isEmpty()) {
            return;
        }
        // Several qualities open the quality sheet with the whole list. Exactly one opens the name
        // and path sheet directly, unless showNamePathNow is true, in which case nothing opens.
        if (videoQualities.size() > 1) {
            QualitySheetFragment qualitySheetFragment = new QualitySheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("titleExtra", videoTitle);
            bundle.putString("videoTypeExtra", videoType);
            bundle.putParcelableArrayList("videoQualitiesList", new ArrayList<Parcelable>(videoQualities));
            qualitySheetFragment.setArguments(bundle);
            // The sheet reports back through sheetsCallback, which has to be set before show.
            qualitySheetFragment.sheetsCallback = this;
            qualitySheetFragment.show(getParentFragmentManager(), qualitySheetFragment.getTag());
        } else if (!showNamePathNow) {
            openNamePathSheet(videoQualities.get(0), videoTitle, videoType);
        }
    }

    public void openNamePathSheet(VideoQuality videoQuality, String videoTitle, String videoType) {
        NamePathSheetFragment namePathSheetFragment = new NamePathSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("titleExtra", videoTitle);
        bundle.putString("videoTypeExtra", videoType);
        bundle.putParcelable("videoQualityExtra", videoQuality);
        namePathSheetFragment.setArguments(bundle);
        namePathSheetFragment.sheetsCallback = this;
        namePathSheetFragment.show(getParentFragmentManager(), namePathSheetFragment.getTag());
    }
}
