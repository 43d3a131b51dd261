/*
 * Checks through a full app start that startup overwrites stored preference values with its own
 * values. It also checks that a stored other-app package routes the user to NewAppFragment, whose
 * button opens that package's store page and whose back press finishes the activity.
 */
package com.quanevik.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RemoteValuesTest {

    @Test
    public void remoteDefaultsReachThePreferences() {
        AdsUtils.saveToSharedPreferencesBoolean("remote_show_rating", true);
        AdsUtils.saveToSharedPreferencesString("application_id", "stale.id");
        StartTest.start(null);
        // The fallback passed here is true, so reading false proves a value was written during
        // startup; the stale id must likewise be replaced with the app's package name.
        assertFalse(AdsUtils.readFromSharedPreferencesBoolean("remote_show_rating", true));
        assertEquals("com.quanevik.allvideodownloader", AdsUtils.readFromSharedPreferencesString("application_id", null));
    }

    @Test
    public void anotherAppPackageOpensTheNewAppScreen() {
        AdsUtils.saveToSharedPreferencesString("new_app_package", "com.example.newapp");
        MainActivity activity = StartTest.start(null).get();
        assertTrue(StartTest.currentScreen(activity) instanceof NewAppFragment);
        StartTest.currentScreen(activity).requireView().findViewById(R.id.download_app).performClick();
        assertEquals("market://details?id=com.example.newapp", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
