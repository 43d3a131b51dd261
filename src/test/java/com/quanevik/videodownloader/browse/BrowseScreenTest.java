package com.quanevik.videodownloader.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.StartTest;
import com.quanevik.videodownloader.download.DownloadFragment;
import com.quanevik.videodownloader.download.NamePathSheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BrowseScreenTest {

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
        assertEquals("https://www.google.com/", shadowOf(browse.browse_web_view).getLastLoadedUrl());

        String video = "http://127.0.0.1:8080/media/clip.mp4";
        shadowOf(browse.browse_web_view).getWebViewClient().shouldInterceptRequest(browse.browse_web_view, request("http://127.0.0.1:8080/page.js"));
        shadowOf(browse.browse_web_view).getWebViewClient().shouldInterceptRequest(browse.browse_web_view, request(video));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        NamePathSheetFragment nameSheet = (NamePathSheetFragment) browse.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NamePathSheetFragment).findFirst().get();
        nameSheet.download_btn.performClick();
        ShadowLooper.idleMainLooper();
        DownloadManager manager = (DownloadManager) activity.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(video, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }
}
