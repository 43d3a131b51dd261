package com.quanevik.videodownloader.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.ads.AdsUtils;

import java.util.Iterator;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * A data-only message has no notification part, so getNotification() returns null and the
     * exception is swallowed, showing nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            String title = remoteMessage.getNotification().getTitle();
            String messageBody = remoteMessage.getNotification().getBody();
            Map<String, String> data = remoteMessage.getData();
            sendNotification(title, messageBody, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendNotification(String msgTitle, String messageBody, Map<String, String> data) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Entries are removed while iterating, so the data map is empty afterwards.
        if (data.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> pair = iterator.next();
                if (pair.getKey().toString().equalsIgnoreCase("yt_enabled_bonus")) {
                    AdsUtils.saveToSharedPreferencesBoolean("yt_enabled_bonus", true);
                } else if (pair.getKey().toString().equalsIgnoreCase("link")) {
                    // A "link" key replaces the MainActivity intent, and the notification then
                    // opens the URL in a viewer.
                    intent =new Intent(Intent.ACTION_VIEW, Uri.parse(pair.getValue().toString()));
                }
                iterator.remove();
            }
        }
        // Request code 0 and notification id 0 are fixed, so each new message replaces the
        // previous notification and its pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null)
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentTitle(msgTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }

}
