/*
 * Runs the insta screens end to end under Robolectric against a local MockWebServer, whose
 * dispatcher answers the paths the app builds from the insta_api_url and insta_web_url preferences
 * that setUp points at the server. Two flags switch replies to failures: sessionExpired for every
 * path, storiesAndPostsFail for the story tray and post details only. The tests cover login
 * through WebView cookies, the feed with stories and a paged timeline, downloads and shares
 * through the shadow DownloadManager, user search with favourites and the profile picture, the
 * response interceptor, and logout and session expiry. Replies arrive off the main thread, so the
 * tests wait on conditions rather than asserting at once.
 */
package com.quanevik.videodownloader.insta;

import static com.quanevik.videodownloader.download.DownloadScreenTest.waitFor;
import static com.quanevik.videodownloader.videos.DownloadedMediaTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ConfConstants;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.StartTest;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.insta.Utils.SharePrefs;
import com.quanevik.videodownloader.insta.Utils.Utils;
import com.quanevik.videodownloader.insta.activity.InstaMainActivity;
import com.quanevik.videodownloader.insta.activity.LoginWebviewActivity;
import com.quanevik.videodownloader.insta.activity.ProfilePicActivity;
import com.quanevik.videodownloader.insta.activity.SearchUserActivity;
import com.quanevik.videodownloader.insta.api.ResponseInterceptor;
import com.quanevik.videodownloader.insta.api.RestClient;
import com.quanevik.videodownloader.insta.db.DatabaseHandler;
import com.quanevik.videodownloader.videos.DownloadedMediaTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class InstagramTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server, started in
     * setUp on a free port and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * volatile because MockWebServer runs the dispatcher on its own threads, while the test thread
     * sets these flags.
     */
    private volatile boolean sessionExpired;
    private volatile boolean storiesAndPostsFail;

    /**
     * Format arguments in order: pk, the id prefix, the code suffix, taken_at in Unix seconds, the
     * caption number and the image URL; post(2) gives pk 2, id "2_1", code "C2" and caption "post
     * 2".
     */
    private static final String POST = "{\"pk\":%d,\"id\":\"%d_1\",\"code\":\"C%d\",\"media_type\":1,\"like_count\":5,\"taken_at\":%d,"
            + "\"caption\":{\"text\":\"post %d\"},\"user\":{\"pk\":\"9\",\"username\":\"bob\"},"
            + "\"image_versions2\":{\"candidates\":[{\"url\":\"%s\"}]}}";

    /**
     * Only valid after server.start(), since the port is assigned then.
     */
    private String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    /**
     * taken_at is currentTimeMillis divided down to whole seconds, so the feed's time label is
     * expected to read between 30 and 39 seconds, depending on how long the test runs before the
     * row is shown.
     */
    private String post(int n) {
        // Taken 30 seconds ago.
        return String.format(POST, n, n, n, System.currentTimeMillis() / 1000 - 30, n, url("/p" + n + ".jpg"));
    }

    @Before
    public void setUp() throws Exception {
        DownloadedMediaTest.useThisTestsStorage();
        // Order matters: sessionExpired is checked first, so every path, including the profile,
        // gets 403 login_required; the failure flag then hits only the tray and /web/p/ paths and
        // leaves the timeline working; any unmatched path falls through to 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (sessionExpired) {
                    return new MockResponse().setResponseCode(403).setBody("{\"message\":\"login_required\",\"status\":\"fail\"}");
                } else if (storiesAndPostsFail && (path.equals("/api/feed/reels_tray/") || path.startsWith("/web/p/"))) {
                    return new MockResponse().setResponseCode(500);
                } else if (path.equals("/slow")) {
                    // The headers are held back for 2 seconds, well past the 300 ms read timeout
                    // used in the interceptor test.
                    return new MockResponse().setBody("{}").setHeadersDelay(2, TimeUnit.SECONDS);
                } else if (path.equals("/gone")) {
                    // A 404 with a JSON body, so the test can check that the error body still
                    // reaches the caller.
                    return new MockResponse().setResponseCode(404).setBody("{\"message\":\"not_found\"}");
                } else if (path.equals("/api/feed/reels_tray/")) {
                    return new MockResponse().setBody("{\"tray\":[{\"user\":{\"pk\":\"7\",\"username\":\"amy\",\"profile_pic_url\":\"" + url("/amy.jpg") + "\"}}]}");
                } else if (path.equals("/api/feed/timeline/?max_id=")) {
                    return new MockResponse().setBody("{\"items\":[" + post(1) + "," + post(2)
                            + "],\"more_available\":true,\"next_max_id\":\"NEXT\"}");
                } else if (path.equals("/api/feed/timeline/?max_id=NEXT")) {
                    return new MockResponse().setBody("{\"items\":[" + post(3) + "],\"more_available\":false}");
                } else if (path.equals("/api/users/123/full_detail_info/")) {
                    return new MockResponse().setBody("{\"user_detail\":{\"user\":{\"full_name\":\"Ann Lee\",\"username\":\"ann\","
                            + "\"hd_profile_pic_url_info\":{\"url\":\"" + url("/ann.jpg") + "\"}}}}");
                } else if (path.equals("/api/users/search/?q=nobody")) {
                    return new MockResponse().setBody("{\"users\":[]}");
                } else if (path.equals("/api/users/search/?q=amy")) {
                    return new MockResponse().setBody("{\"users\":[{\"pk\":\"7\",\"username\":\"amy\",\"full_name\":\"Amy Ray\",\"profile_pic_url\":\"" + url("/amy.jpg") + "\"}]}");
                } else if (path.equals("/web/p/C1?__a=1")) {
                    return new MockResponse().setBody("{\"graphql\":{\"shortcode_media\":{\"id\":\"41\",\"is_video\":true,\"video_url\":\"" + url("/v41.mp4") + "\"}}}");
                } else if (path.equals("/web/p/C2?__a=1")) {
                    return new MockResponse().setBody("{\"graphql\":{\"shortcode_media\":{\"id\":\"42\",\"is_video\":false,"
                            + "\"display_resources\":[{\"src\":\"" + url("/p42.jpg") + "\"}]}}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Written before any screen is opened, so every call the app makes goes to this server.
        AdsUtils.saveToSharedPreferencesString("insta_api_url", url("/api/"));
        AdsUtils.saveToSharedPreferencesString("insta_web_url", url("/web/"));
        // Grants storage read and write up front, so permission checks on the download paths
        // succeed without a prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Writes the session keys straight into the preferences the login flow fills, so the feed
     * opens without the login page; user_id 123 is the id the profile path answers.
     */
    private static void logIn() {
        SharePrefs.getInstance(RuntimeEnvironment.getApplication()).sharedPreferences.edit()
                .putBoolean("IsInstaLogin", true).putString("user_id", "123").putString("session_id", "S1").apply();
    }

    /**
     * Starts MainActivity and taps the insta button; with the session saved, the started activity
     * is the feed, which is then built from that exact intent. Returns once the first timeline
     * page of two posts has loaded; the third post only arrives after scrolling.
     */
    private InstaMainActivity openFeed() throws InterruptedException {
        MainActivity main = StartTest.start(null).get();
        StartTest.currentScreen(main).requireView().findViewById(R.id.ins_btn).performClick();
        InstaMainActivity feed = Robolectric.buildActivity(InstaMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> feed.timelineListAll.size() == 2);
        return feed;
    }

    /**
     * Opens the header's popup menu and clicks the row at the given position (the tests use 0 for
     * search and 1 for logout), then idles the main looper so the click's posted work runs.
     */
    private static void pickMenuItem(InstaMainActivity feed, int position) {
        feed.binding.head.imMenu.performClick();
        ListView items = DownloadedMediaTest.findList(shadowOf(feed.getApplication()).getLatestPopupWindow().getContentView());
        items.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginSavesTheSessionAndProfileThenOpensTheFeed() throws Exception {
        MainActivity main = StartTest.start(null).get();
        StartTest.currentScreen(main).requireView().findViewById(R.id.ins_btn).performClick();
        // Without a saved session, the insta button leads to the login page instead of the feed.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginWebviewActivity.class.getName(), login.getComponent().getClassName());

        LoginWebviewActivity page = Robolectric.buildActivity(LoginWebviewActivity.class, login).setup().get();
        // The cookies are set on the URL the WebView actually loaded, then onPageFinished is
        // called by hand so the page reads them.
        String url = shadowOf(page.binding.webView).getLastLoadedUrl();
        CookieManager.getInstance().setCookie(url, "csrftoken=T1");
        CookieManager.getInstance().setCookie(url, "sessionid=S1");
        CookieManager.getInstance().setCookie(url, "ds_user_id=123");
        shadowOf(page.binding.webView).getWebViewClient().onPageFinished(page.binding.webView, url);

        // The page finishes only after the profile fetch for user 123 has returned and been saved.
        waitFor(page::isFinishing);
        assertEquals(InstaMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        SharePrefs prefs = SharePrefs.getInstance(page);
        assertTrue(prefs.sharedPreferences.getBoolean("IsInstaLogin", false));
        assertEquals("S1", prefs.sharedPreferences.getString("session_id", null));
        assertEquals("Ann Lee", prefs.sharedPreferences.getString("Fullname", null));
        assertEquals(url("/ann.jpg"), prefs.sharedPreferences.getString("ProfileImageUrl", null));
        // The first recorded request is the profile fetch, and it must carry the session cookie
        // taken from the WebView.
        assertTrue(server.takeRequest().getHeader("Cookie").contains("sessionid=S1"));

        // A profile that can't be fetched closes the page with a message.
        LoginWebviewActivity failed = Robolectric.buildActivity(LoginWebviewActivity.class, login).setup().get();
        CookieManager.getInstance().setCookie(url, "csrftoken=T1");
        CookieManager.getInstance().setCookie(url, "sessionid=S1");
        // User id 404 has no matching path, so the profile fetch gets a 404.
        CookieManager.getInstance().setCookie(url, "ds_user_id=404");
        shadowOf(failed.binding.webView).getWebViewClient().onPageFinished(failed.binding.webView, url);
        waitFor(failed::isFinishing);
        assertEquals(failed.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        // The progress dialog must also be dismissed on the failure path, and no feed is opened.
        assertFalse(Utils.progress.isShowing());
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    /**
     * Robolectric's image decoder lacks the file form that Android 15 calls; this one reads the
     * file as a stream instead.
     */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
            return nCreate(new FileInputStream(fd), new byte[4096], preferAnimation, source);
        }
    }

    /**
     * Applies the file-based decoder shadow for this test, which writes a real PNG and shares it.
     */
    @Test
    @Config(shadows = FileImageDecoder.class)
    public void feedShowsStoriesAndPostsPagesAndDownloadsAPost() throws Exception {
        logIn();
        InstaMainActivity feed = openFeed();
        // The tray reply holds one user, so the story list shows one item.
        assertEquals(1, feed.binding.RVUserList.getAdapter().getItemCount());
        assertEquals("C1", feed.timelineListAll.get(0).getCode());
        TextView postTime = laidOut(feed.binding.RVTimelineList, 800).getChildAt(0).findViewById(R.id.tvPostTime);
        // The regex accepts 30 through 39 seconds, allowing for time passing since post() stamped
        // the post.
        assertTrue(postTime.getText().toString(), postTime.getText().toString().matches("3[0-9]seconds ago"));

        // Scrolling by 40 pixels makes the feed ask for the next page with cursor NEXT; after the
        // third post, more_available false clears isMoreAvailable.
        laidOut(feed.binding.RVTimelineList, 800).scrollBy(0, 40);
        waitFor(() -> feed.timelineListAll.size() == 3);
        assertFalse(feed.isMoreAvailable);

        laidOut(feed.binding.RVTimelineList, 800).scrollToPosition(0);
        // Downloading the first post (C1) looks up its details at /web/p/C1 and enqueues the video
        // URL, saved under the name built from media id 41.
        laidOut(feed.binding.RVTimelineList, 800).getChildAt(0).findViewById(R.id.imDownloadTimeline).performClick();
        DownloadManager manager = (DownloadManager) feed.getSystemService(DownloadManager.class);
        waitFor(() -> shadowOf(manager).getRequestCount() == 1);
        assertEquals(url("/v41.mp4"), shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertTrue(shadowOf(shadowOf(manager).getRequest(0)).getDestination().toString().endsWith("/Download/Video Downloader/insta_41.mp4"));

        // Sharing the same post enqueues a second download; the completion broadcast then opens a
        // chooser whose wrapped intent streams the downloaded file.
        laidOut(feed.binding.RVTimelineList, 800).getChildAt(0).findViewById(R.id.imShareTimeline).performClick();
        waitFor(() -> shadowOf(manager).getRequestCount() == 2);
        feed.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        Intent share = shadowOf(feed).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/insta_41.mp4"));
        // A later download's completion shares nothing.
        feed.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(feed).getNextStartedActivity());

        // An image post is shared once it is downloaded, and shared again without a second download.
        shadowOf(feed).clearNextStartedActivities();
        laidOut(feed.binding.RVTimelineList, 800).getChildAt(1).findViewById(R.id.imShareTimeline).performClick();
        waitFor(() -> shadowOf(manager).getRequestCount() == 3);
        // The shadow DownloadManager never writes a file, so the PNG is created by hand at the
        // expected name before the completion broadcast.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(ConfConstants.DOWNLOAD_DIRECTORY_FILE, "insta_42.png"));
        feed.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        share = shadowOf(feed).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/insta_42.png"));
        shadowOf(feed).clearNextStartedActivities();
        // The file now exists, so this share opens the chooser without enqueueing anything, and
        // the request count stays at 3.
        laidOut(feed.binding.RVTimelineList, 800).getChildAt(1).findViewById(R.id.imShareTimeline).performClick();
        waitFor(() -> shadowOf(feed).peekNextStartedActivity() != null);
        assertEquals(3, shadowOf(manager).getRequestCount());
    }

    @Test
    public void searchListsUsersStarsFavouritesAndOpensTheProfilePicture() throws Exception {
        logIn();
        InstaMainActivity feed = openFeed();
        // Menu row 0 opens the user search screen.
        pickMenuItem(feed, 0);
        Intent search = shadowOf(feed).getNextStartedActivity();
        SearchUserActivity searchScreen = Robolectric.buildActivity(SearchUserActivity.class, search).setup().get();
        searchScreen.binding.etSearchText.setText("amy");
        searchScreen.binding.imSearch.performClick();
        // followingAdapter is only set once the first results have arrived.
        waitFor(() -> searchScreen.followingAdapter != null);
        RecyclerView results = laidOut(searchScreen.binding.rvUserSearchLis, 800);
        assertEquals(View.GONE, searchScreen.binding.tvNoResult.getVisibility());
        // The "nobody" search returns an empty user list, which must empty the adapter and show
        // the no-result label; searching "amy" again must bring the single result back.
        searchScreen.binding.etSearchText.setText("nobody");
        searchScreen.binding.imSearch.performClick();
        waitFor(() -> searchScreen.binding.tvNoResult.getVisibility() == View.VISIBLE);
        assertEquals(0, searchScreen.binding.rvUserSearchLis.getAdapter().getItemCount());
        searchScreen.binding.etSearchText.setText("amy");
        searchScreen.binding.imSearch.performClick();
        waitFor(() -> searchScreen.binding.rvUserSearchLis.getAdapter().getItemCount() == 1);

        // A separate handler on the same database shows that each favourite tap is stored at once:
        // the first tap adds user pk 7, the second removes it.
        DatabaseHandler favourites = new DatabaseHandler(searchScreen);
        results.getChildAt(0).findViewById(R.id.imFav).performClick();
        assertTrue(favourites.checkFavUserData("7"));
        // The list is laid out again, since the first tap rebinds the row.
        laidOut(results, 800).getChildAt(0).findViewById(R.id.imFav).performClick();
        assertFalse(favourites.checkFavUserData("7"));

        // Tapping the row opens the profile picture screen; its download enqueues the user's
        // profile_pic_url, saved under the name built from pk 7.
        laidOut(results, 800).getChildAt(0).performClick();
        Intent picture = shadowOf(searchScreen).getNextStartedActivity();
        assertEquals(ProfilePicActivity.class.getName(), picture.getComponent().getClassName());
        ProfilePicActivity profile = Robolectric.buildActivity(ProfilePicActivity.class, picture).setup().get();
        profile.binding.imDownload.performClick();
        DownloadManager manager = (DownloadManager) profile.getSystemService(DownloadManager.class);
        assertEquals(url("/amy.jpg"), shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertTrue(shadowOf(shadowOf(manager).getRequest(0)).getDestination().toString().endsWith("/insta_7.png"));
    }

    @Test
    public void failedStoriesAndPostCallsEndTheirSpinners() throws Exception {
        logIn();
        // Only the tray and post-detail calls fail, so the feed still loads its two timeline
        // posts.
        storiesAndPostsFail = true;
        InstaMainActivity feed = openFeed();
        // The refresh spinner must stop even though the stories call failed.
        assertFalse(feed.binding.swipeRefreshLayout.isRefreshing());
        laidOut(feed.binding.RVTimelineList, 800).getChildAt(0).findViewById(R.id.imDownloadTimeline).performClick();
        // The download tap shows the progress dialog while the post details are fetched; the 500
        // must hide it again and enqueue nothing.
        assertTrue(Utils.progress.isShowing());
        waitFor(() -> !Utils.progress.isShowing());
        assertEquals(0, shadowOf(feed.getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void callsKeepTheirTimeoutsAndErrorBodies() throws Exception {
        // Wraps the app's ResponseInterceptor in a client with a 300 ms read timeout, to check
        // that a 404 passes through with its code and body intact and that a slow reply still ends
        // in SocketTimeoutException.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS)
                .addInterceptor(new ResponseInterceptor(RestClient.getInstance(Robolectric.setupActivity(Activity.class)))).build();
        Response gone = client.newCall(new Request.Builder().url(url("/gone")).build()).execute();
        assertEquals(404, gone.code());
        assertEquals("{\"message\":\"not_found\"}", gone.body().string());
        assertThrows(SocketTimeoutException.class, () -> client.newCall(new Request.Builder().url(url("/slow")).build()).execute());
    }

    @Test
    public void logoutAndAnExpiredSessionBothEndTheSession() throws Exception {
        logIn();
        InstaMainActivity feed = openFeed();
        // Menu row 1 asks for confirmation; confirming clears the login flag, opens the login page
        // and finishes the feed.
        pickMenuItem(feed, 1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SharePrefs.getInstance(feed).sharedPreferences.getBoolean("IsInstaLogin", true));
        assertEquals(LoginWebviewActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(feed.isFinishing());

        logIn();
        // Every reply is now 403 login_required, so the feed shows the dialog held in
        // Utils.dialogSortBy, whose login button ends the session the same way as logout.
        sessionExpired = true;
        InstaMainActivity expired = Robolectric.buildActivity(InstaMainActivity.class).setup().get();
        waitFor(() -> Utils.dialogSortBy != null && Utils.dialogSortBy.isShowing());
        Utils.dialogSortBy.findViewById(R.id.tvDLogin).performClick();
        assertFalse(SharePrefs.getInstance(expired).sharedPreferences.getBoolean("IsInstaLogin", false));
        assertEquals(LoginWebviewActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }
}
