package com.quanevik.videodownloader.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.StartTest;
import com.quanevik.videodownloader.ads.AdsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The download screen's jobs, driven as a user does, against pages and JSON from a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreenTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/facebook.com/")) {
                    return new MockResponse().setBody("<html><head><title>Clip</title><meta property=\"og:video\" content=\""
                            + url("/files/clip.mp4") + "\"></head></html>");
                }
                if (path.startsWith("/vimeo/")) {
                    return new MockResponse().setBody("{\"request\":{\"files\":{\"progressive\":["
                            + "{\"url\":\"" + url("/files/v360.mp4") + "\",\"quality\":\"360p\",\"height\":360},"
                            + "{\"url\":\"" + url("/files/v720.mp4") + "\",\"quality\":\"720p\",\"height\":720}]}},"
                            + "\"video\":{\"title\":\"Mountains\"}}");
                }
                if (path.startsWith("/files/")) {
                    return new MockResponse().setHeader("Content-Length", "2048");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The server's address by IP, which the link field accepts as a web address.
     */
    private String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("condition reached in time", condition.getAsBoolean());
    }

    static Fragment sheet(MainActivity activity, Class<?> type) {
        Fragment screen = StartTest.currentScreen(activity);
        for (Fragment fragment : screen.getParentFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    static DownloadManager.Request onlyRequest() {
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        assertEquals(1, shadow.getRequestCount());
        return shadow.getRequest(0);
    }

    private MainActivity pasteAndDownload(String link) throws InterruptedException {
        MainActivity activity = StartTest.start(null).get();
        DownloadFragment screen = (DownloadFragment) StartTest.currentScreen(activity);
        screen.url_field.setText(link);
        screen.download_btn.performClick();
        return activity;
    }

    private void downloadFromNameSheet(MainActivity activity) throws InterruptedException {
        waitFor(() -> sheet(activity, NamePathSheetFragment.class) != null);
        NamePathSheetFragment nameSheet = (NamePathSheetFragment) sheet(activity, NamePathSheetFragment.class);
        nameSheet.download_btn.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void facebookLinkEndsInADownload() throws Exception {
        MainActivity activity = pasteAndDownload(url("/facebook.com/watch/1"));
        downloadFromNameSheet(activity);
        DownloadManager.Request request = onlyRequest();
        assertEquals(url("/files/clip.mp4"), shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getTitle().toString().startsWith("clipmp4"));
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/Video Downloader/clipmp4.mp4"));
    }

    @Test
    public void vimeoLinkOffersItsQualitiesTallestFirst() throws Exception {
        AdsUtils.saveToSharedPreferencesString("vimeo_config_url", url("/vimeo/%s/config"));
        MainActivity activity = pasteAndDownload("https://vimeo.com/76979871");
        waitFor(() -> sheet(activity, QualitySheetFragment.class) != null);
        QualitySheetFragment qualitySheet = (QualitySheetFragment) sheet(activity, QualitySheetFragment.class);
        assertEquals("Mountains", qualitySheet.video_title.getText().toString());
        RecyclerView grid = qualitySheet.video_grid;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        TextView first = grid.getChildAt(0).findViewById(R.id.type_quality);
        assertEquals("720 mp4", first.getText().toString());
        grid.getChildAt(0).performClick();
        downloadFromNameSheet(activity);
        DownloadManager.Request request = onlyRequest();
        assertEquals(url("/files/v720.mp4"), shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Mountains 720.mp4"));
    }

    @Test
    public void linkOfNoKnownSiteShowsTheFailure() throws Exception {
        MainActivity activity = pasteAndDownload(url("/unknown/page"));
        waitFor(() -> findText(activity.getWindow().getDecorView(), activity.getString(R.string.fetching_video_failure)));
    }

    static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
