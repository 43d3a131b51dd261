package com.quanevik.videodownloader.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.StartTest;
import com.quanevik.videodownloader.download.DownloadFragment;
import com.quanevik.videodownloader.download.NamePathSheetFragment;
import com.quanevik.videodownloader.download.QualitySheetFragment;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.quanevik.videodownloader.download.DownloadScreenTest.findText;
import static com.quanevik.videodownloader.download.DownloadScreenTest.sheet;
import static com.quanevik.videodownloader.download.DownloadScreenTest.waitFor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BrowseScreenTest {

    /**
     * A minimal sub-frame GET request for the given url with no headers, enough for
     * shouldInterceptRequest.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void videoThatAPageRequestsIsOfferedAndDownloaded() {
        MainActivity activity = StartTest.start(null).get();
        DownloadFragment downloadScreen = (DownloadFragment) StartTest.currentScreen(activity);
        downloadScreen.requireView().findViewById(R.id.browse_btn).performClick();
        ShadowLooper.idleMainLooper();
        BrowseWebViewFragment browse = (BrowseWebViewFragment) StartTest.currentScreen(activity);
        // The browse button opens the WebView on the Google start page.
        assertEquals("https://www.google.com/", shadowOf(browse.browse_web_view).getLastLoadedUrl());

        String video = url("/media/clip.mp4");
        shadowOf(browse.browse_web_view).getWebViewClient().shouldInterceptRequest(browse.browse_web_view, request(url("/page.js")));
        shadowOf(browse.browse_web_view).getWebViewClient().shouldInterceptRequest(browse.browse_web_view, request(video));
        // Read after both requests, so this is the latest dialog shown; its positive button leads
        // to the name sheet.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Unlike the shared sheet helper, this takes the first NamePathSheetFragment whether or
        // not its view exists, and fails if none was added.
        NamePathSheetFragment nameSheet = (NamePathSheetFragment) browse.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NamePathSheetFragment).findFirst().get();
        nameSheet.download_btn.performClick();
        ShadowLooper.idleMainLooper();
        DownloadManager manager = (DownloadManager) activity.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // Exactly one request is queued, and it points at the intercepted video url.
        assertEquals(video, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }

    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Read on the server's dispatch thread and changed on the test thread, hence volatile; each
     * test starts with WATCH_PAGE.
     */
    private volatile String page = WATCH_PAGE;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/www.youtube.com/")) {
                    // String.format fills every %1$s with the server's base url, so the stream
                    // urls point back to this server.
                    return new MockResponse().setBody(String.format(page, url("")));
                }
                // Stream files and every other path answer with a Content-Length of 2048 and no
                // body.
                return new MockResponse().setHeader("Content-Length", "2048");
            }
        });
        server.start();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * In formats it holds one 360p mp4 with sound. In adaptiveFormats it holds a 1080p mp4, a
     * 1080p webm and two audio streams at 128000 and 50000 bits per second. Another script value
     * follows the player object.
     */
    static final String WATCH_PAGE = "<html><head><title>Page</title></head><body><script>var ytInitialPlayerResponse = "
            + "{\"videoDetails\":{\"title\":\"Clip\"},\"streamingData\":{"
            + "\"formats\":[{\"url\":\"%1$s/v360.mp4\",\"mimeType\":\"video/mp4; codecs=\\\"avc1\\\"\",\"height\":360,\"qualityLabel\":\"360p\"}],"
            + "\"adaptiveFormats\":[{\"url\":\"%1$s/v1080.mp4\",\"mimeType\":\"video/mp4\",\"height\":1080,\"qualityLabel\":\"1080p\"},"
            + "{\"url\":\"%1$s/v1080.webm\",\"mimeType\":\"video/webm\",\"height\":1080},"
            + "{\"url\":\"%1$s/a128\",\"mimeType\":\"audio/mp4; codecs=\\\"mp4a\\\"\",\"bitrate\":128000},"
            + "{\"url\":\"%1$s/a50\",\"mimeType\":\"audio/webm\",\"bitrate\":50000}]}};var other = {};</script></body></html>";

    /**
     * From the download screen's YouTube button to the watch page that the user opened.
     */
    private BrowseWebViewFragment openWatchPage(MainActivity activity, String path) {
        // The download screen's yt button opens the browse screen on the YouTube home page.
        StartTest.currentScreen(activity).requireView().findViewById(R.id.yt_btn).performClick();
        ShadowLooper.idleMainLooper();
        BrowseWebViewFragment browse = (BrowseWebViewFragment) StartTest.currentScreen(activity);
        assertEquals("https://www.youtube.com/", shadowOf(browse.browse_web_view).getLastLoadedUrl());
        String watchUrl = url(path);
        browse.browse_web_view.loadUrl(watchUrl);
        // The test calls onPageFinished itself after loadUrl, so the screen treats the watch page
        // as loaded.
        shadowOf(browse.browse_web_view).getWebViewClient().onPageFinished(browse.browse_web_view, watchUrl);
        return browse;
    }

    @Test
    public void youtubeWatchPageWithTheBonusOffersItsStreams() throws Exception {
        // The premium deep link reaches MainActivity through the intent that StartTest.start
        // merges.
        MainActivity activity = StartTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://videodownloader.page.link/open?enablepremium=true"))).get();
        BrowseWebViewFragment browse = openWatchPage(activity, "/www.youtube.com/watch?v=abc");
        // The fetch runs on a background thread, so the test polls until the sheet appears.
        browse.requireView().findViewById(R.id.yt_btn).performClick();

        waitFor(() -> sheet(activity, QualitySheetFragment.class) != null);
        QualitySheetFragment qualitySheet = (QualitySheetFragment) sheet(activity, QualitySheetFragment.class);
        assertEquals("Clip", qualitySheet.video_title.getText().toString());
        RecyclerView grid = qualitySheet.video_grid;
        // Measuring and laying out over 1000 by 1000 makes the RecyclerView create its rows;
        // before layout it has no children.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // From WATCH_PAGE there are two video rows, the 360p stream from formats and the 1080p mp4
        // (the webm is dropped), and two audio rows for the 128 and 50 kbps streams.
        assertEquals(2, grid.getChildCount());
        assertEquals(2, qualitySheet.music_grid.getAdapter().getItemCount());
        assertEquals("1080 mp4", ((TextView) grid.getChildAt(0).findViewById(R.id.type_quality)).getText().toString());
        grid.getChildAt(0).performClick();
        waitFor(() -> sheet(activity, NamePathSheetFragment.class) != null);
        ((NamePathSheetFragment) sheet(activity, NamePathSheetFragment.class)).download_btn.performClick();
        ShadowLooper.idleMainLooper();

        DownloadManager manager = (DownloadManager) activity.getSystemService(DownloadManager.class);
        // Picking the 1080p video-only row queues two downloads, in this order: the video, then
        // the 128 kbps stream chosen as the best audio.
        assertEquals(2, shadowOf(manager).getRequestCount());
        assertEquals(url("/v1080.mp4"), shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertEquals(url("/a128"), shadowOf(shadowOf(manager).getRequest(1)).getUri().toString());
    }

    @Test
    public void youtubeFetchNeedsTheBonusAndAReadableWatchPage() throws Exception {
        // This page contains no '{', so reading the player throws and the reader ends with no
        // qualities.
        page = "<html><body>no player here</body></html>";
        MainActivity activity = StartTest.start(null).get();
        BrowseWebViewFragment browse = openWatchPage(activity, "/www.youtube.com/watch?v=abc");
        browse.requireView().findViewById(R.id.yt_btn).performClick();
        waitFor(() -> findText(activity.getWindow().getDecorView(), activity.getString(R.string.not_supported)));
        // Without the bonus the screen shows not_supported and no request reaches the server.
        assertEquals(0, server.getRequestCount());

        // Delivers the premium deep link to the running activity; the watch page is then opened
        // again.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://videodownloader.page.link/open?enablepremium=true")));
        ShadowLooper.idleMainLooper();
        browse = openWatchPage(activity, "/www.youtube.com/watch?v=abc");
        browse.requireView().findViewById(R.id.yt_btn).performClick();
        waitFor(() -> findText(activity.getWindow().getDecorView(), activity.getString(R.string.fetching_video_failure)));
        // Exactly one fetch is made. It yields nothing, so the failure text shows and no quality
        // sheet is attached.
        assertEquals(1, server.getRequestCount());
        assertEquals(null, sheet(activity, QualitySheetFragment.class));
    }
}
