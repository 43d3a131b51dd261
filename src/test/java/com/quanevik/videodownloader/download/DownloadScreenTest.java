/*
 * Each test starts the app, pastes a link into the download screen and presses download. It then
 * follows the sheets that appear until a DownloadManager request is queued or a failure text
 * shows. A MockWebServer dispatcher stands in for each site, routing by path prefix to fixed HTML
 * or JSON whose media urls point to /files/ on the same server. There, a Content-Length of 2048 is
 * returned; unknown paths get 404 and /facebook.com/broken gets 500. For the vimeo, tiktok,
 * instagram and twitter links, a local endpoint is saved under a preference key first, and the
 * pasted link keeps its real host. waitFor, sheet and findText are also used by BrowseScreenTest.
 */
package com.quanevik.videodownloader.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.StartTest;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.browse.BrowseWebViewFragment;
import com.quanevik.videodownloader.model.VideoQuality;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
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
                // Order matters: /facebook.com/broken is checked before the /facebook.com/ prefix,
                // and /dailymotion.com/noplayer before /dailymotion.com/; otherwise those paths
                // would get the working pages.
                if (path.startsWith("/facebook.com/broken")) {
                    return new MockResponse().setResponseCode(500);
                }
                if (path.startsWith("/facebook.com/")) {
                    // An og:video meta tag names the file, and the page title is Clip.
                    return new MockResponse().setBody("<html><head><title>Clip</title><meta property=\"og:video\" content=\""
                            + url("/files/clip.mp4") + "\"></head></html>");
                }
                if (path.startsWith("/vimeo/")) {
                    // Two progressive entries, 360p then 720p, with the title Mountains under
                    // video.
                    return new MockResponse().setBody("{\"request\":{\"files\":{\"progressive\":["
                            + "{\"url\":\"" + url("/files/v360.mp4") + "\",\"quality\":\"360p\",\"height\":360},"
                            + "{\"url\":\"" + url("/files/v720.mp4") + "\",\"quality\":\"720p\",\"height\":720}]}},"
                            + "\"video\":{\"title\":\"Mountains\"}}");
                }
                if (path.startsWith("/likee/")) {
                    return new MockResponse().setBody("<html><script>window.data = {\"video_url\":\"" + url("/files/likee_4.mp4") + "\"};</script></html>");
                }
                if (path.startsWith("/dailymotion.com/noplayer")) {
                    // The metadata has no qualities, which the failure test relies on.
                    return new MockResponse().setBody("<html><script>var config = {\"metadata\":{}};</script></html>");
                }
                if (path.startsWith("/dailymotion.com/")) {
                    // The qualities are keyed by height: an 'auto' HLS entry plus mp4 entries for
                    // 380 and 1080. The test expects two rows with 1080 first, so the HLS entry
                    // isn't listed.
                    return new MockResponse().setBody("<html><head><title>Surf</title></head><script>var config = {\"metadata\":{\"qualities\":{"
                            + "\"auto\":[{\"type\":\"application/x-mpegURL\",\"url\":\"" + url("/files/auto.m3u8") + "\"}],"
                            + "\"380\":[{\"type\":\"video/mp4\",\"url\":\"" + url("/files/d380.mp4") + "\"}],"
                            + "\"1080\":[{\"type\":\"video/mp4\",\"url\":\"" + url("/files/d1080.mp4") + "\"}]}}}; window.playerV5 = 1;</script></html>");
                }
                if (path.startsWith("/tiktok")) {
                    // The video url sits under data.mainvideo, next to a responsecode of '200'.
                    return new MockResponse().setBody("{\"responsecode\":\"200\",\"data\":{\"mainvideo\":\"" + url("/files/tt.mp4") + "\"}}");
                }
                if (path.startsWith("/twitter")) {
                    // Two variants at 832000 and 2176000 bits per second; the test expects two
                    // rows with 'HD mp4' first.
                    return new MockResponse().setBody("{\"videos\":[{\"text\":\"Launch\",\"url\":\"" + url("/files/tw1.mp4") + "\",\"bitrate\":832000,\"size\":1024},"
                            + "{\"text\":\"Launch\",\"url\":\"" + url("/files/tw2.mp4") + "\",\"bitrate\":2176000,\"size\":4096}]}");
                }
                if (path.startsWith("/p/CxYz/")) {
                    // Served for paths starting /p/CxYz/, the post path of the pasted instagram
                    // link; is_video is true.
                    return new MockResponse().setBody("{\"graphql\":{\"shortcode_media\":{\"is_video\":true,\"video_url\":\"" + url("/files/reel.mp4") + "\"}}}");
                }
                if (path.startsWith("/files/")) {
                    // No body, only a Content-Length of 2048, which the adapter test expects to
                    // read as '2.0 KB'.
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

    /**
     * Polls up to 200 times, idling the main looper and sleeping 50 ms between checks, which gives
     * background work about 10 seconds. The final assert fails the test if the condition is still
     * false.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("condition reached in time", condition.getAsBoolean());
    }

    /**
     * Searches the manager that holds the current screen. Only fragments whose view exists count,
     * so a sheet that is not yet created or is already torn down returns null.
     */
    public static Fragment sheet(MainActivity activity, Class<?> type) {
        Fragment screen = StartTest.currentScreen(activity);
        for (Fragment fragment : screen.getParentFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Asserts that exactly one download was queued in the app's DownloadManager and returns it.
     */
    static DownloadManager.Request onlyRequest() {
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        assertEquals(1, shadow.getRequestCount());
        return shadow.getRequest(0);
    }

    /**
     * Starts a fresh activity on each call. The click only starts the fetch, so callers must wait
     * for its result.
     */
    private MainActivity pasteAndDownload(String link) throws InterruptedException {
        MainActivity activity = StartTest.start(null).get();
        DownloadFragment screen = (DownloadFragment) StartTest.currentScreen(activity);
        screen.url_field.setText(link);
        screen.download_btn.performClick();
        return activity;
    }

    /**
     * Waits for the name sheet, presses its download button and idles the looper so that the
     * request reaches the DownloadManager.
     */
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
        // The expected name is the url's last segment with the dot removed ('clip.mp4' gives
        // 'clipmp4'), saved with .mp4 under Download/Video Downloader.
        assertTrue(shadowOf(request).getTitle().toString().startsWith("clipmp4"));
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/Video Downloader/clipmp4.mp4"));

        // A page that can't be read opens it in the browse screen, once.
        MainActivity second = pasteAndDownload(url("/facebook.com/broken"));
        // The 500 reply sends the app to the browse screen.
        waitFor(() -> StartTest.currentScreen(second) instanceof BrowseWebViewFragment);
        // The sleep and idle let any further posted navigation run before the checks below.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(url("/facebook.com/broken"), shadowOf(((BrowseWebViewFragment) StartTest.currentScreen(second)).browse_web_view).getLastLoadedUrl());
        // The entry below the browse screen is the download screen, so browse was not stacked
        // twice.
        assertEquals(R.id.downloadFragment, NavHostFragment.findNavController(StartTest.currentScreen(second)).getPreviousBackStackEntry().getDestination().getId());
    }

    @Test
    public void vimeoLinkOffersItsQualitiesTallestFirst() throws Exception {
        // The %s is left for the app to fill; the server answers any path under /vimeo/.
        AdsUtils.saveToSharedPreferencesString("vimeo_config_url", url("/vimeo/%s/config"));
        MainActivity activity = pasteAndDownload("https://vimeo.com/76979871");
        waitFor(() -> sheet(activity, QualitySheetFragment.class) != null);
        QualitySheetFragment qualitySheet = (QualitySheetFragment) sheet(activity, QualitySheetFragment.class);
        assertEquals("Mountains", qualitySheet.video_title.getText().toString());
        RecyclerView grid = qualitySheet.video_grid;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        TextView first = grid.getChildAt(0).findViewById(R.id.type_quality);
        // 720 is the second entry served, so the first row does not follow the server's order.
        assertEquals("720 mp4", first.getText().toString());
        grid.getChildAt(0).performClick();
        downloadFromNameSheet(activity);
        DownloadManager.Request request = onlyRequest();
        assertEquals(url("/files/v720.mp4"), shadowOf(request).getUri().toString());
        // The file name is the title plus the height, 'Mountains 720.mp4'.
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Mountains 720.mp4"));
    }

    @Test
    public void likeeTiktokAndInstagramLinksGoStraightToTheNameSheet() throws Exception {
        AdsUtils.saveToSharedPreferencesString("tiktok_api_url", url("/tiktok"));
        AdsUtils.saveToSharedPreferencesString("insta_web_url", url("/"));
        String[][] cases = {{url("/likee/v/1"), url("/files/likee.mp4")},
                {"https://www.tiktok.com/@a/video/1", url("/files/tt.mp4")},
                {"https://www.instagram.com/p/CxYz/", url("/files/reel.mp4")}};
        for (String[] linkAndFile : cases) {
            MainActivity activity = pasteAndDownload(linkAndFile[0]);
            downloadFromNameSheet(activity);
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            // Each case adds to the same DownloadManager, so the newest request is read at the
            // last index.
            long id = shadowOf(manager).getRequestCount() - 1;
            assertEquals(linkAndFile[1], shadowOf(shadowOf(manager).getRequest(id)).getUri().toString());
        }
    }

    @Test
    public void twitterAndDailymotionLinksOpenTheQualitySheet() throws Exception {
        AdsUtils.saveToSharedPreferencesString("twitter_api_url", url("/twitter"));
        String[][] cases = {{"https://twitter.com/a/status/123", "Launch", "HD mp4"},
                {url("/dailymotion.com/video/x1"), "Surf", "1080 mp4"}};
        for (String[] linkTitleFirst : cases) {
            MainActivity activity = pasteAndDownload(linkTitleFirst[0]);
            waitFor(() -> sheet(activity, QualitySheetFragment.class) != null);
            QualitySheetFragment qualitySheet = (QualitySheetFragment) sheet(activity, QualitySheetFragment.class);
            assertEquals(linkTitleFirst[1], qualitySheet.video_title.getText().toString());
            qualitySheet.video_grid.measure(0, 0);
            qualitySheet.video_grid.layout(0, 0, 1000, 1000);
            // Each source yields two rows: the two twitter variants, or the two dailymotion mp4
            // entries.
            assertEquals(2, qualitySheet.video_grid.getAdapter().getItemCount());
            TextView first = qualitySheet.video_grid.getChildAt(0).findViewById(R.id.type_quality);
            assertEquals(linkTitleFirst[2], first.getText().toString());
        }
    }

    @Test
    public void linkOfNoKnownSiteShowsTheFailure() throws Exception {
        MainActivity activity = pasteAndDownload(url("/unknown/page"));
        // The server answers this path with 404. The failure text is found by walking every view
        // in the window.
        waitFor(() -> findText(activity.getWindow().getDecorView(), activity.getString(R.string.fetching_video_failure)));
        // So does a player page whose config script lacks the player.
        MainActivity noPlayer = pasteAndDownload(url("/dailymotion.com/noplayer"));
        waitFor(() -> findText(noPlayer.getWindow().getDecorView(), noPlayer.getString(R.string.fetching_video_failure)));
    }

    @Test
    public void aQualityRowRecycledBeforeItsSizeArrivesLeavesTheSizeWithItsItem() throws Exception {
        VideoQuality first = new VideoQuality();
        first.url = url("/files/first.mp4");
        first.mime = "mp4";
        VideoQuality second = new VideoQuality();
        second.url = url("/files/second.mp4");
        second.mime = "mp4";
        // The listener does nothing; only the size loading is exercised.
        MediaQualityAdapter adapter = new MediaQualityAdapter(Arrays.asList(first, second), quality -> { });
        // The parent FrameLayout uses a started MainActivity as its context, so the row is
        // inflated against an activity.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(StartTest.start(null).get()), 0);
        // Binding one row to item 0 and then to item 1 recycles it before the first size arrives.
        // Each item must still get its own size: 2048 bytes shown as '2.0 KB'.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        waitFor(() -> "2.0 KB".equals(first.sizeOfVideo) && "2.0 KB".equals(second.sizeOfVideo));
    }

    public static boolean findText(View view, String text) {
        // contentEquals compares against any CharSequence, such as styled text, without converting
        // it first.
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
