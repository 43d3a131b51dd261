/*
 * Checks AdsUtils's formatters, its reading of the active network and its permission callback
 * against fixed inputs. Each test calls the static methods directly and compares text or callback
 * flags. The network and permission states are set through Robolectric shadows between calls.
 */
package com.quanevik.videodownloader.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanevik.videodownloader.permission.PermissionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The formats and checks that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {

    @Test
    public void sizesReadInTheirUnit() {
        // 1572864 is 1.5 × 1024 × 1024, so units step by 1024 and keep one decimal; values under
        // 1024 stay as whole bytes.
        assertEquals("512 B", AdsUtils.getMemoryUnit(512));
        assertEquals("1.0 KB", AdsUtils.getMemoryUnit(1024));
        assertEquals("1.5 MB", AdsUtils.getMemoryUnit(1572864));
    }

    @Test
    public void durationsWithAndWithoutHours() {
        // 75000 ms is 1 min 15 s, and 3723000 ms is 1 h 2 min 3 s. convertDuration pads the
        // leading field to two digits, while milliSecondsToTimer leaves it unpadded.
        assertEquals("01:15", AdsUtils.convertDuration(75000));
        assertEquals("01:02:03", AdsUtils.convertDuration(3723000));
        assertEquals("1:15", AdsUtils.milliSecondsToTimer(75000));
        assertEquals("1:02:03", AdsUtils.milliSecondsToTimer(3723000));
    }

    @Test
    public void networkClassFollowsTheConnection() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", AdsUtils.getNetworkClass(context));
        // A mobile connection with subtype 13 is expected to read '4G'.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 13, true, NetworkInfo.State.CONNECTED));
        assertEquals("4G", AdsUtils.getNetworkClass(context));
        // With no active network the class reads '-'.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("-", AdsUtils.getNetworkClass(context));
    }

    @Test
    public void permissionsAreCheckedButDownloadsNeedNoneFromQOn() {
        // One-element arrays let the anonymous handler set flags that the test reads afterwards,
        // since captured locals must be effectively final.
        boolean[] granted = {false};
        boolean[] denied = {false};
        PermissionHandler handler = new PermissionHandler() {
            @Override
            public void onGranted() {
                granted[0] = true;
            }

            @Override
            public void onDenied() {
                denied[0] = true;
            }
        };
        // The permission has not been granted yet, so this first check must call onDenied.
        AdsUtils.checkPermission(RuntimeEnvironment.getApplication(), "android.permission.READ_EXTERNAL_STORAGE", handler);
        assertFalse(granted[0]);
        assertTrue(denied[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        AdsUtils.checkPermission(RuntimeEnvironment.getApplication(), "android.permission.READ_EXTERNAL_STORAGE", handler);
        assertTrue(granted[0]);
        granted[0] = false;
        // WRITE_EXTERNAL_STORAGE is never granted in this test, yet onGranted must be called.
        AdsUtils.checkPermission(RuntimeEnvironment.getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE", handler);
        assertTrue(granted[0]);
    }
}
