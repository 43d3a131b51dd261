/*
 * Tests the WhatsApp status screen's images, videos and saved tabs, reusing DownloadedMediaTest's
 * storage, file, tab and layout helpers. setUp writes a .nomedia file plus two images and two
 * videos with fixed times into the status folder. Each test opens a tab through the wa_btn button,
 * checks the list order, and works a preview's save, repost, share, next, previous and delete
 * buttons. Two tests also check that going back removes the preview's pending seek bar update from
 * its handler.
 */
package com.quanevik.videodownloader.whats;

import static com.quanevik.videodownloader.videos.DownloadedMediaTest.file;
import static com.quanevik.videodownloader.videos.DownloadedMediaTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ConfConstants;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.StartTest;
import com.quanevik.videodownloader.videos.DownloadedMediaTest;
import com.quanevik.videodownloader.whats.images.ImagePreviewFragment;
import com.quanevik.videodownloader.whats.images.WAImagesFragment;
import com.quanevik.videodownloader.whats.saved.SavedPreviewFragment;
import com.quanevik.videodownloader.whats.saved.SavedStatusFragment;
import com.quanevik.videodownloader.whats.videos.VideoPreviewFragment;
import com.quanevik.videodownloader.whats.videos.WAVideosFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WAStatusTest {

    @Before
    public void setUp() throws Exception {
        DownloadedMediaTest.useThisTestsStorage();
        File statuses = ConfConstants.WA_STATUS_DIRECTORY_FILE;
        // .nomedia has the newest time, so it would come first if it were listed; the counts of
        // two in the tests show that it is left out.
        file(statuses, ".nomedia", 5_000_000L);
        file(statuses, "old.jpg", 1_000_000L);
        file(statuses, "new.jpg", 3_000_000L);
        file(statuses, "later.mp4", 4_000_000L);
        file(statuses, "earlier.mp4", 2_000_000L);
    }

    private static Fragment openTab(MainActivity activity, int tab) {
        return DownloadedMediaTest.openTab(activity, R.id.wa_btn, WAStatusFragment.class, tab);
    }

    /**
     * Where saved copies are expected, inside the saved-status folder.
     */
    private static File saved(String name) {
        return new File(ConfConstants.DOWNLOAD_SAVED_STATUS_DIRECTORY_FILE, name);
    }

    @Test
    public void imageStatusesAreSavedRepostedAndShared() {
        MainActivity activity = StartTest.start(null).get();
        WAImagesFragment images = (WAImagesFragment) openTab(activity, 0);
        assertEquals(2, images.allImages.size());
        // Images come newest first: new.jpg (3,000,000) before old.jpg (1,000,000).
        assertEquals("new.jpg", images.allImages.get(0).pictureName);
        assertEquals("old.jpg", images.allImages.get(1).pictureName);
        RecyclerView grid = laidOut(images.pictures_list);

        // Row 1 is old.jpg; saving it copies the file into the saved-status folder.
        grid.getChildAt(1).findViewById(R.id.save_container).performClick();
        assertTrue(saved("old.jpg").exists());

        grid.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        ImagePreviewFragment preview = (ImagePreviewFragment) StartTest.currentScreen(activity);
        ViewPager pager = preview.requireView().findViewById(R.id.picture_pager);
        // The preview opens on new.jpg and is swiped to old.jpg, so the repost must carry the page
        // that is shown.
        pager.setCurrentItem(1, false);
        preview.repost_btn.performClick();
        Intent repost = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", repost.getPackage());
        assertTrue(repost.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/old.jpg"));
        preview.share_btn.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void videoStatusesPlayInOrderAndAreSavedRepostedAndShared() {
        MainActivity activity = StartTest.start(null).get();
        WAVideosFragment videos = (WAVideosFragment) openTab(activity, 1);
        assertEquals(2, videos.allVideos.size());
        // Videos come oldest first, unlike images: earlier.mp4 (2,000,000) before later.mp4
        // (4,000,000).
        assertEquals("earlier.mp4", videos.allVideos.get(0).name);
        laidOut(videos.pictures_list).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        VideoPreviewFragment preview = (VideoPreviewFragment) StartTest.currentScreen(activity);
        assertTrue(shadowOf(preview.playZone).getVideoURIString().endsWith("/earlier.mp4"));
        // Next moves from earlier.mp4 to later.mp4, so the save, repost and share that follow act
        // on later.mp4.
        preview.requireView().findViewById(R.id.next).performClick();
        assertTrue(shadowOf(preview.playZone).getVideoURIString().endsWith("/later.mp4"));
        preview.save_btn.performClick();
        assertTrue(saved("later.mp4").exists());
        preview.repost_btn.performClick();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());
        preview.share_btn.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // Leaving the preview stops its seek bar timer.
        Runnable timer = preview.mSeekbarPositionUpdateTask;
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(preview.mHandler.hasCallbacks(timer));
    }

    @Test
    public void savedVideoStepsOntoAnImageEitherWayAndStopsItsTimerOnBack() throws Exception {
        // kept.jpg is newer, so it sits at row 0 and kept.mp4 at row 1.
        file(ConfConstants.DOWNLOAD_SAVED_STATUS_DIRECTORY_FILE, "kept.mp4", 1_000_000L);
        file(ConfConstants.DOWNLOAD_SAVED_STATUS_DIRECTORY_FILE, "kept.jpg", 2_000_000L);
        MainActivity activity = StartTest.start(null).get();
        // Runs the same path once with next and once with previous; each pass reopens the saved
        // tab because going back leaves the preview.
        for (int button : new int[]{R.id.next, R.id.previous}) {
            SavedStatusFragment savedTab = (SavedStatusFragment) openTab(activity, 2);
            laidOut(savedTab.saved_list).getChildAt(1).performClick();
            ShadowLooper.idleMainLooper();
            SavedPreviewFragment preview = (SavedPreviewFragment) StartTest.currentScreen(activity);
            assertTrue(shadowOf(preview.playZone).getVideoURIString().endsWith("/kept.mp4"));
            preview.requireView().findViewById(button).performClick();
            // With only two saved items, either button lands on kept.jpg; the player keeps its
            // video URI while the picture zone shows and the video container hides.
            assertTrue(shadowOf(preview.playZone).getVideoURIString().endsWith("/kept.mp4"));
            assertEquals(View.VISIBLE, preview.picture_zone.getVisibility());
            assertEquals(View.GONE, preview.video_cont.getVisibility());

            Runnable timer = preview.mSeekbarPositionUpdateTask;
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertFalse(preview.mHandler.hasCallbacks(timer));
        }
    }

    @Test
    public void savedStatusesAreListedNewestFirstAndDeleted() throws Exception {
        file(ConfConstants.DOWNLOAD_SAVED_STATUS_DIRECTORY_FILE, "kept.mp4", 1_000_000L);
        file(ConfConstants.DOWNLOAD_SAVED_STATUS_DIRECTORY_FILE, "kept.jpg", 2_000_000L);
        MainActivity activity = StartTest.start(null).get();
        SavedStatusFragment savedTab = (SavedStatusFragment) openTab(activity, 2);
        assertEquals("kept.jpg", savedTab.savedStatus.get(0).name);
        assertEquals("kept.mp4", savedTab.savedStatus.get(1).name);
        laidOut(savedTab.saved_list).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        SavedPreviewFragment preview = (SavedPreviewFragment) StartTest.currentScreen(activity);
        preview.delete_btn.performClick();
        // The confirmation names the file that is about to be deleted.
        assertEquals("Delete kept.jpg?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(saved("kept.jpg").exists());
        assertTrue(saved("kept.mp4").exists());
        // After the delete, the preview closes back to the status screen.
        assertTrue(StartTest.currentScreen(activity) instanceof WAStatusFragment);
    }
}
