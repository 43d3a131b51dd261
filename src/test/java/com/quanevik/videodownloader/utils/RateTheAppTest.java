/*
 * Drives the rating dialog through the main activity under Robolectric. A helper stores the
 * preferences that request the dialog and a last-rating time, cycles the activity through pause
 * and resume, and hands back the dialog only if it is showing. The single test checks the one-day
 * wait, the never-again checkbox, and the intents started by the rate and suggestion buttons. All
 * steps share one activity and the stored preferences, so their order matters: the never-again
 * flag must be cleared before the later steps can see a dialog.
 */
package com.quanevik.videodownloader.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.CheckBox;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.StartTest;
import com.quanevik.videodownloader.ads.AdsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RateTheAppTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000; the test places the last rating one minute to
     * either side of it.
     */
    private static final long DAY = 86_400_000L;

    /**
     * Asks for the dialog as a share does, with the remote switch on, then comes back to the
     * download screen; returns the dialog when it shows.
     */
    private static Dialog resumeWithRatingDue(ActivityController<MainActivity> controller, long timeOfRating) {
        AdsUtils.saveToSharedPreferencesBoolean("remote_show_rating", true);
        AdsUtils.saveToSharedPreferencesBoolean("openRatingDialog", true);
        AdsUtils.saveToSharedPreferencesLong("timeOfRating", timeOfRating);
        // Each call reuses the running activity and only cycles it, so the request is looked at on
        // a resume; idling the main looper lets posted fragment work finish before the tag lookup.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        RateTheApp rater = (RateTheApp) controller.get().getSupportFragmentManager().findFragmentByTag("RateTheApp");
        // Null covers three cases: no fragment under the tag, a fragment without a dialog, or a
        // dialog that is not showing.
        return rater == null || rater.getDialog() == null || !rater.getDialog().isShowing() ? null : rater.getDialog();
    }

    @Test
    public void dialogShowsOncePerIntervalAndItsButtonsAct() {
        ActivityController<MainActivity> controller = StartTest.start(null);
        MainActivity activity = controller.get();
        assertNull("not within a day of the last rating", resumeWithRatingDue(controller, System.currentTimeMillis() - DAY + 60_000));

        // One minute past a day, so a dialog is expected here; a null would fail on the next line.
        Dialog dialog = resumeWithRatingDue(controller, System.currentTimeMillis() - DAY - 60_000);
        ((CheckBox) dialog.findViewById(R.id.rate_check)).setChecked(true);
        dialog.findViewById(R.id.dismiss_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(AdsUtils.readFromSharedPreferencesBoolean("neverShowRatingAgain", false));
        // A time of 0 is far more than a day ago, so a null here can come only from the
        // never-again flag.
        assertNull("never again", resumeWithRatingDue(controller, 0));

        AdsUtils.saveToSharedPreferencesBoolean("neverShowRatingAgain", false);
        // Registers an activity that takes ACTION_VIEW on the market scheme, so the rate button's
        // link has an activity to open; the assertion reads the data of the intent that was
        // started.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("store.app", "store.app.Details"));
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("store.app", "store.app.Details"),
                new IntentFilter(Intent.ACTION_VIEW) {{ addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market"); }});
        resumeWithRatingDue(controller, 0).findViewById(R.id.rate_btn).performClick();
        assertEquals("market://details?id=com.quanevik.allvideodownloader", shadowOf(activity).getNextStartedActivity().getDataString());

        resumeWithRatingDue(controller, 0).findViewById(R.id.suggestion_btn).performClick();
        // The suggestion button starts a chooser, and the mail intent is taken from the chooser's
        // EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
