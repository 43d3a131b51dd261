/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived takes the title and body from the notification part, or nulls when there is
 * none, and passes them with the data map to sendNotification. sendNotification opens MainActivity
 * by default. A link data key switches the tap target to a VIEW intent for that URL, and a
 * yt_enabled_bonus key stores a true flag in shared preferences. Every notification is posted
 * under id 0, so each new one replaces the one before.
 */
package com.quanevik.videodownloader.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.ads.AdsUtils;

import java.util.Iterator;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Used both to create the channel and to build the notification; both must use the same id or
     * the notification has no channel on Android 8 and later.
     */
    public static final String CHANNEL_ID = "app_news";

    /**
     * A data-only message has no notification part; its data is handled all the same, under no
     * title or text.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any exception while building or posting is printed and swallowed, so a bad message is
        // dropped without stopping the service.
        try {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            String title = notification != null ? notification.getTitle() : null;
            String messageBody = notification != null ? notification.getBody() : null;
            Map<String, String> data = remoteMessage.getData();
            sendNotification(title, messageBody, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendNotification(String msgTitle, String messageBody, Map<String, String> data) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        if (data.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> pair = iterator.next();
                // Keys match case-insensitively, and the flag is stored as true whatever the key's
                // value is.
                if (pair.getKey().toString().equalsIgnoreCase("yt_enabled_bonus")) {
                    AdsUtils.saveToSharedPreferencesBoolean("yt_enabled_bonus", true);
                } else if (pair.getKey().toString().equalsIgnoreCase("link")) {
                    // The link replaces the whole intent, so the MainActivity target and the
                    // CLEAR_TOP flag are not kept for it.
                    intent =new Intent(Intent.ACTION_VIEW, Uri.parse(pair.getValue().toString()));
                }
                // Each entry is removed from the data map once it has been read.
                iterator.remove();
            }
        }
        // FLAG_ONE_SHOT lets the tap intent be used once; Android 12 and later require a
        // mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later show a notification only through a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not reset the user's settings
            // for it, so this runs on every message.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentTitle(msgTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        notificationManager.notify(0, notificationBuilder.build());
    }

}
