/*
 * Delivers hand-built RemoteMessage bundles to MyFirebaseMessagingService.onMessageReceived under
 * Robolectric and inspects what the shadow NotificationManager recorded. The receive helper adds a
 * notification title and body, delivers the message and checks that exactly one notification was
 * posted on the service's channel. The tests vary only the data keys: a "link", the bonus flag,
 * and a message carrying data alone. Robolectric gives each test a fresh application, so the bonus
 * flag read through AdsUtils starts unset in each test.
 */
package com.quanevik.videodownloader.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.ads.AdsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The gcm.notification keys give the message a notification part on top of whatever data keys
     * the caller already put in the bundle.
     */
    private static Notification receive(Bundle message) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        message.putString("gcm.notification.title", "New");
        message.putString("gcm.notification.body", "Body");
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // One message must yield exactly one posted notification, and the service must have
        // created exactly one channel for it.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(MyFirebaseMessagingService.CHANNEL_ID, notification.getChannelId());
        assertEquals(1, shadowOf(manager).getNotificationChannels().size());
        return notification;
    }

    @Test
    public void messageWithALinkOpensTheLink() {
        Bundle message = new Bundle();
        message.putString("link", "https://example.com/video");
        Notification notification = receive(message);
        // getSavedIntent unwraps the Intent held by the notification's PendingIntent, which is
        // what a tap would launch.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/video", opened.getDataString());
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        // A message without the bonus key leaves the flag off, even though a notification was
        // shown.
        assertFalse(AdsUtils.ytEnabledByBonus());
    }

    @Test
    public void messageWithoutALinkOpensTheAppAndMaySetTheBonus() {
        Bundle message = new Bundle();
        message.putString("yt_enabled_bonus", "true");
        Notification notification = receive(message);
        // Without a link, the tap opens MainActivity, and the string "true" under the bonus key
        // turns the flag on.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(AdsUtils.ytEnabledByBonus());
    }

    @Test
    public void dataOnlyMessageIsHandledToo() {
        // No gcm.notification keys are added here, so the message has no notification part, yet
        // the service still applies the flag and posts one notification.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle message = new Bundle();
        message.putString("yt_enabled_bonus", "true");
        service.onMessageReceived(new RemoteMessage(message));
        assertTrue(AdsUtils.ytEnabledByBonus());
        assertEquals(1, shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
