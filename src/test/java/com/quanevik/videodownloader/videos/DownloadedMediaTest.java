/*
 * Tests the downloaded-media screen's video, audio and image tabs against real files, and supplies
 * helpers that WAStatusTest reuses. setUp points the app's folders at this test's external
 * storage, registers an empty media store provider, and writes files with fixed modification
 * times. Each test opens a tab through the download screen's button, lays out the tab's list so
 * its rows exist, then clicks rows, share buttons, and the row menu's delete with its
 * confirmation. The assertions check list order, the intents that were started, and which files
 * remain on disk.
 */
package com.quanevik.videodownloader.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.VideoView;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ConfConstants;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.StartTest;
import com.quanevik.videodownloader.videos.images.SavedImagePreviewFragment;
import com.quanevik.videodownloader.videos.images.SavedImagesListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DownloadedMediaTest {

    /**
     * Points the app's folders at this test's external storage, as they are on a device, and
     * empties them.
     */
    public static void useThisTestsStorage() throws ReflectiveOperationException {
        // FileProvider keeps the roots that it first read, from an earlier test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it has to be made accessible; clearing it makes FileProvider
        // read its roots again against the current storage.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The ConfConstants folder fields are static, so they are reassigned here each time,
        // before any screen reads them.
        File root = Environment.getExternalStorageDirectory();
        ConfConstants.DOWNLOAD_DIRECTORY_FILE = new File(root, "Download/Video Downloader");
        ConfConstants.DOWNLOAD_SAVED_STATUS_DIRECTORY_FILE = new File(root, "Download/Video Downloader/WA Statuses");
        ConfConstants.WA_STATUS_DIRECTORY_FILE = new File(root, "WhatsApp/Media/.Statuses");
        // The saved-status folder sits inside the download folder, so this one mkdirs also creates
        // the download folder that setUp writes into.
        ConfConstants.DOWNLOAD_SAVED_STATUS_DIRECTORY_FILE.mkdirs();
        ConfConstants.WA_STATUS_DIRECTORY_FILE.mkdirs();
    }

    /**
     * Writes the name's bytes as the content, so each file is non-empty, then sets the
     * modification time that the lists sort by, and returns the file.
     */
    public static File file(File folder, String name, long modified) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * The device's media store, which the delete keeps in step; it holds no rows here.
     */
    public static class MediaStoreProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        /**
         * Reports that no rows were deleted; the tests judge a delete by whether the file still
         * exists.
         */
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        useThisTestsStorage();
        // Registered under MediaStore.AUTHORITY, so the app's media store calls during a delete
        // reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File folder = ConfConstants.DOWNLOAD_DIRECTORY_FILE;
        // Times set the expected order, newest first: videos new (3,000,000) then noextension
        // (2,000,000) then old; audio newer song then song; images photo then cover.
        file(folder, "old.mp4", 1_000_000L);
        file(folder, "new.mp4", 3_000_000L);
        file(folder, "noextension", 2_000_000L);
        file(folder, "song.mp3", 1_000_000L);
        file(folder, "newer song.m4a", 2_000_000L);
        file(folder, "cover.png", 1_000_000L);
        file(folder, "photo.png", 2_000_000L);
        file(ConfConstants.DOWNLOAD_SAVED_STATUS_DIRECTORY_FILE, "status.jpg", 1_000_000L);
    }

    /**
     * Opens a tabbed screen from the download screen's button, unless it shows already, and the tab.
     */
    public static Fragment openTab(MainActivity activity, int button, Class<?> screenType, int tab) {
        // The button is clicked only when the tabbed screen is not already current, because the
        // button lives on the download screen; this lets the helper be called again on a screen
        // that is already open.
        if (!screenType.isInstance(StartTest.currentScreen(activity))) {
            StartTest.currentScreen(activity).requireView().findViewById(button).performClick();
            ShadowLooper.idleMainLooper();
        }
        Fragment screen = StartTest.currentScreen(activity);
        assertTrue(screenType.isInstance(screen));
        ViewPager pager = screen.requireView().findViewById(R.id.viewpager);
        // Passing false switches the page at once without animation, and idling lets the pager
        // create the tab's fragment.
        pager.setCurrentItem(tab, false);
        ShadowLooper.idleMainLooper();
        // The adapter's item is used only for its class; the live tab is the first child fragment
        // of that class, and get() throws if there is none.
        Class<?> type = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getClass();
        return screen.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static Fragment openTab(MainActivity activity, int tab) {
        return openTab(activity, R.id.downloaded_btn, DownloadedMediaFragment.class, tab);
    }

    public static RecyclerView laidOut(RecyclerView list) {
        return laidOut(list, 2000);
    }

    public static RecyclerView laidOut(RecyclerView list, int height) {
        // Lays the list out at a fixed 1000 by height pixels so that it binds rows. That makes
        // getChildAt and findViewHolderForAdapterPosition return views; a smaller height could
        // leave the later rows unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, height);
        return list;
    }

    private static List<String> names(ArrayList<MediaModel> models) {
        List<String> names = new ArrayList<>();
        for (MediaModel model : models) {
            names.add(model.name);
        }
        return names;
    }

    @Test
    public void videoTabListsPlaysSharesAndDeletes() throws IOException {
        // A modification time of 0 puts this file last and gives it no date to show.
        file(ConfConstants.DOWNLOAD_DIRECTORY_FILE, "undated.mp4", 0L);
        MainActivity activity = StartTest.start(null).get();
        VideosListFragment videos = (VideosListFragment) openTab(activity, 0);
        // Newest first, and the file without an extension is still listed as a video.
        assertEquals(List.of("new.mp4", "noextension", "old.mp4", "undated.mp4"), names(videos.allVideos));
        assertTrue("the saved statuses folder stays", ConfConstants.DOWNLOAD_SAVED_STATUS_DIRECTORY_FILE.isDirectory());
        RecyclerView list = laidOut(videos.media_list);

        // A row that showed no date shows one again once it is bound to a dated file.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Binds row 0 to position 3, the undated file, then back to position 0, which checks that
        // a reused row turns its date visible again.
        list.getAdapter().onBindViewHolder(row, 3);
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.date).getVisibility());
        list.getAdapter().onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.date).getVisibility());

        list.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        assertTrue(play.getData().toString().startsWith("content://com.quanevik.allvideodownloader.provider/"));

        list.getChildAt(0).findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The popup's first item asks for confirmation, and the positive button performs the
        // delete; idling lets posted work update the list.
        list.getChildAt(0).findViewById(R.id.options).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        items.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(ConfConstants.DOWNLOAD_DIRECTORY_FILE, "new.mp4").exists());
        // Only the deleted file drops out, and the rest keep their order.
        assertEquals(List.of("noextension", "old.mp4", "undated.mp4"), names(videos.allVideos));
    }

    /**
     * Depth-first search that returns the first ListView found, or null when there is none; the
     * loop's instanceof check keeps it from looping over views that are not groups.
     */
    public static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the same steps as the row-menu delete in the video test: options, first menu item,
     * confirm, idle.
     */
    private static void deleteFromRowMenu(MainActivity activity, View row) {
        row.findViewById(R.id.options).performClick();
        findList(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void audioTabPlaysInTheAppWithoutAPlayerAndDeletes() {
        MainActivity activity = StartTest.start(null).get();
        MusicListFragment audio = (MusicListFragment) openTab(activity, 1);
        assertEquals(List.of("newer song.m4a", "song.mp3"), names(audio.allAudios));
        RecyclerView list = laidOut(audio.media_list);

        // With activity checks on, starting an activity that nothing resolves throws, so the click
        // passes only if the audio plays in the app's own preview.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Row 1 is song.mp3, the older of the two audio files.
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        AudioPreviewFragment preview = (AudioPreviewFragment) StartTest.currentScreen(activity);
        VideoView player = preview.requireView().findViewById(R.id.video_view);
        assertTrue(shadowOf(player).getVideoURIString().endsWith("/Download/Video Downloader/song.mp3"));
        assertTrue(preview.mediaController.isShowing());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        // The tab is looked up again after going back instead of reusing the earlier reference.
        audio = (MusicListFragment) openTab(activity, 1);
        // Row 0 is newer song.m4a, the most recent audio file.
        deleteFromRowMenu(activity, laidOut(audio.media_list).getChildAt(0));
        assertFalse(new File(ConfConstants.DOWNLOAD_DIRECTORY_FILE, "newer song.m4a").exists());
        assertEquals(List.of("song.mp3"), names(audio.allAudios));
    }

    @Test
    public void imagePreviewFollowsTheSwipeToShareAndDelete() {
        MainActivity activity = StartTest.start(null).get();
        SavedImagesListFragment images = (SavedImagesListFragment) openTab(activity, 2);
        // Two images, photo.png (2,000,000) before cover.png; status.jpg sits in the saved-status
        // folder and is not counted.
        assertEquals(2, images.allImages.size());
        assertEquals("photo.png", images.allImages.get(0).pictureName);
        laidOut(images.pictures_list).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        SavedImagePreviewFragment preview = (SavedImagePreviewFragment) StartTest.currentScreen(activity);
        ViewPager pager = preview.requireView().findViewById(R.id.picture_pager);
        // Swiping to page 1 shows cover.png, so share and delete must act on the page shown rather
        // than on the row that was clicked.
        pager.setCurrentItem(1, false);

        preview.share_btn.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/cover.png"));

        preview.delete_btn.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(ConfConstants.DOWNLOAD_DIRECTORY_FILE, "cover.png").exists());
        assertTrue(new File(ConfConstants.DOWNLOAD_DIRECTORY_FILE, "photo.png").exists());
        // After the delete, the preview closes back to the downloaded-media screen.
        assertTrue(StartTest.currentScreen(activity) instanceof DownloadedMediaFragment);
    }
}
