/*
 * Drives SettingsFragment inside MainActivity, reaching it through the settings button on the
 * current screen. One test covers the rows: switches written to AdsUtils preferences, share, the
 * tutorial page, feedback with and without a mail app, the social links and the toolbar's way
 * back. Another picks a download folder through FilePickerActivityHelper and through a document
 * tree URI and checks the stored path. The last taps the version row with the remote
 * enable_click_version flag off and on, checking when the bonus unlocks.
 */
package com.quanevik.videodownloader.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.StartTest;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.download.DownloadFragment;
import com.quanevik.videodownloader.videos.DownloadedMediaTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Idles the looper so the fragment transaction commits before the current screen is cast to
     * SettingsFragment.
     */
    private static SettingsFragment openSettings(MainActivity activity) {
        StartTest.currentScreen(activity).requireView().findViewById(R.id.settings_btn).performClick();
        ShadowLooper.idleMainLooper();
        return (SettingsFragment) StartTest.currentScreen(activity);
    }

    @Test
    public void rowsSaveTheSwitchesShareAndOpenTheirPages() {
        MainActivity activity = StartTest.start(null).get();
        SettingsFragment settings = openSettings(activity);
        TextView version = settings.requireView().findViewById(R.id.app_version);
        assertEquals("Version 3.8 (28)", version.getText().toString());

        ((Switch) settings.requireView().findViewById(R.id.settings_vibrate)).setChecked(true);
        ((Switch) settings.requireView().findViewById(R.id.settings_sound)).setChecked(false);
        // The switches write their preferences as soon as they are toggled, with no separate save
        // step.
        assertTrue(AdsUtils.readFromSharedPreferencesBoolean("settingsVibration", false));
        assertFalse(AdsUtils.readFromSharedPreferencesBoolean("settingsSound", true));

        settings.requireView().findViewById(R.id.settings_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share is wrapped in a chooser, and its text ends with the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.quanevik.allvideodownloader"));

        settings.requireView().findViewById(R.id.settings_tutorial).performClick();
        Intent tutorial = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), tutorial.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, tutorial).setup().get();
        assertEquals("file:///android_asset/tutorial.html", shadowOf(page.webView).getLastLoadedUrl());

        // With no app able to handle mailto, the tap shows a toast ending with the feedback
        // address; once an activity for SENDTO mailto is registered, the same tap starts it with
        // that address in EXTRA_EMAIL.
        settings.requireView().findViewById(R.id.send_feedback).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("feedback@example.com"));
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("mail.app", "mail.app.Compose"));
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("mail.app", "mail.app.Compose"),
                new IntentFilter(Intent.ACTION_SENDTO) {{ addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto"); }});
        settings.requireView().findViewById(R.id.send_feedback).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        settings.requireView().findViewById(R.id.follow_us_fb).performClick();
        assertEquals("https://www.facebook.com/samplepage", shadowOf(activity).getNextStartedActivity().getDataString());
        settings.requireView().findViewById(R.id.follow_us_tw).performClick();
        assertEquals("https://twitter.com/samplepage", shadowOf(activity).getNextStartedActivity().getDataString());

        Toolbar toolbar = settings.requireView().findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child; tapping it leads back to
        // DownloadFragment.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(StartTest.currentScreen(activity) instanceof DownloadFragment);

    }

    @Test
    public void downloadFolderIsPickedAndSaved() throws Exception {
        // Creates Movies in this test's storage, so the picker lists it as a row.
        DownloadedMediaTest.useThisTestsStorage();
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        MainActivity activity = StartTest.start(null).get();
        SettingsFragment settings = openSettings(activity);
        settings.requireView().findViewById(R.id.download_path_cont).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivityHelper.class.getName(), pick.getComponent().getClassName());

        FilePickerActivityHelper picker = Robolectric.buildActivity(FilePickerActivityHelper.class, pick).setup().get();
        // Taps the Movies row, then the first child of the list's parent, which confirms the
        // choice and returns RESULT_OK.
        int row = picker.names.getPosition("Movies");
        picker.folders.performItemClick(null, row, row);
        ((android.view.ViewGroup) picker.folders.getParent()).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // 4661 is the request code this fragment handles for a folder pick; a plain folder is
        // saved as a file URI of its canonical path.
        settings.onActivityResult(4661, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("file://" + movies.getCanonicalPath(), AdsUtils.readFromSharedPreferencesString("download_path", null));

        // A folder that the system's picker gives from another app's documents is kept as its URI.
        Robolectric.setupContentProvider(WritableFolders.class, "com.android.externalstorage.documents");
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMovies");
        settings.onActivityResult(4661, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), AdsUtils.readFromSharedPreferencesString("download_path", null));
    }

    /**
     * Another app's documents, each a folder that takes new files.
     */
    public static class WritableFolders extends DownloadedMediaTest.MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers any URI, selection or order with one row holding only the create flag, so it
            // fits just a single-column projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE});
            return cursor;
        }
    }

    @Test
    public void versionRowUnlocksYoutubeOnlyWhileTheRemoteFlagIsOn() {
        MainActivity activity = StartTest.start(null).get();
        SettingsFragment settings = openSettings(activity);
        TextView version = settings.requireView().findViewById(R.id.app_version);
        // Taps made while enable_click_version is off never unlock; with it on, the unlock comes
        // on the second further tap, the fourth in total, and it shows the congratulation toast
        // and returns to DownloadFragment.
        version.performClick();
        version.performClick();
        assertFalse(AdsUtils.ytEnabledByBonus());

        AdsUtils.saveToSharedPreferencesBoolean("enable_click_version", true);
        version.performClick();
        assertFalse(AdsUtils.ytEnabledByBonus());
        version.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AdsUtils.ytEnabledByBonus());
        assertEquals(activity.getString(R.string.congrats_special_user), ShadowToast.getTextOfLatestToast());
        assertTrue(StartTest.currentScreen(activity) instanceof DownloadFragment);
    }
}
