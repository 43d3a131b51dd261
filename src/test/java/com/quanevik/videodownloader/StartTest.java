/*
 * Drives the real launch path under Robolectric. start builds SplashActivity, takes the intent it
 * fired and builds MainActivity from it, optionally merging in a caller's intent. Other tests
 * reuse start, currentScreen and printScreen. The tests here check that the launch lands on the
 * download screen with its three controls visible. They also check that a forced version with a
 * store update available starts the immediate update flow instead of opening the main screen.
 */
package com.quanevik.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.download.DownloadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Launches the app as the launcher does and returns the MainActivity that the splash opens.
     */
    public static ActivityController<MainActivity> start(Intent mainIntent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The splash's work runs only once the main looper is idled, so its started intent is
        // available only after the call above.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opens the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        if (mainIntent != null) {
            // The component chosen by the splash is kept; only the action, data, type and extras
            // come from the caller, so deep links reach MainActivity through the same intent.
            next.setAction(mainIntent.getAction()).setDataAndType(mainIntent.getData(), mainIntent.getType());
            next.putExtras(mainIntent);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Idles again so that work posted while MainActivity starts has run before tests inspect
        // the screen.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    public static Fragment currentScreen(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The shown destination is the primary navigation fragment in the host's child manager;
        // this gives null if there is no such child.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Prints what the screen shows, one view a line, for the README's start command.
     */
    static void printScreen(View view, String indent) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String hint = view instanceof TextView && ((TextView) view).getHint() != null ? " hint=\"" + ((TextView) view).getHint() + "\"" : "";
        String label = view.getContentDescription() != null ? " [" + view.getContentDescription() + "]" : "";
        // Prints the class's simple name, then the text, hint and content description, each only
        // when present.
        System.out.println(indent + view.getClass().getSimpleName() + text + hint + label);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level deeper adds two spaces of indent.
                printScreen(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void splashOpensTheDownloadScreen() {
        MainActivity activity = start(null).get();
        assertEquals(R.id.downloadFragment, activity.navController.getCurrentDestination().getId());
        DownloadFragment screen = (DownloadFragment) currentScreen(activity);
        View root = screen.requireView();
        printScreen(root, "");
        assertEquals(View.VISIBLE, root.findViewById(R.id.url_field).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.download_btn).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.downloaded_btn).getVisibility());
    }

    /**
     * The store, with a newer version of the app available.
     */
    @Implements(AppUpdateManagerFactory.class)
    public static class StoreWithAnUpdate {
        /**
         * Static and set inside the shadowed create, so a test can inspect the fake it was given;
         * it holds whatever the latest create call built.
         */
        static FakeAppUpdateManager store;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            store = new FakeAppUpdateManager(context);
            // The fake reports an available update with version code 29.
            store.setUpdateAvailable(29);
            return store;
        }
    }

    /**
     * Robolectric instruments the named Play Core package so that this shadow can replace
     * AppUpdateManagerFactory.create.
     */
    @Test
    @Config(shadows = StoreWithAnUpdate.class, instrumentedPackages = "com.google.android.play.core.appupdate")
    public void aNewerForcedVersionStartsTheImmediateUpdate() {
        AdsUtils.saveToSharedPreferencesString("FORCE_APP_UPDATE_VERSION_NAME", "3.9");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // True once the immediate update flow has been started on the fake.
        assertTrue(StoreWithAnUpdate.store.isImmediateFlowVisible());
        // No next activity means the splash stopped at the update instead of opening MainActivity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
