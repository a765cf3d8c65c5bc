/*
 * Receives Firebase Cloud Messaging callbacks. It stores each refreshed registration token in
 * shared preferences through Utils. It also turns incoming messages that carry a notification
 * payload into a local notification. onMessageReceived takes the title and body from the
 * notification part and an optional "data_message" value from the data map. It passes all three to
 * sendNotification, which builds the notification, registers its channel on Oreo and later, and
 * posts it with an action that opens IskoSplash.
 */
package net.zalrorex.isko.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import net.zalrorex.isko.R;
import net.zalrorex.isko.main.auth.IskoSplash;

public class FcmMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FcmMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String dataMessage = null;
        Map<String, String> data = remoteMessage.getData();
        if(data != null) {
            dataMessage = data.get("data_message");
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Messages without a notification payload stop here, so a data-only message shows
            // nothing even when it carries "data_message".
            sendNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody(), dataMessage);
        }
    }

    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);
        // Saved under USER_FCM_TOKEN with a synchronous commit, replacing any earlier token, so
        // Utils.readPrefs on that key returns the latest one.
        Utils.writePrefsString(FcmMessagingService.this,Utils.USER_FCM_TOKEN,s);
    }

    private void sendNotification(String title, String body, String bodyText) {
        Intent intent = new Intent(this, IskoSplash.class);
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK discards the
        // existing task so the splash screen starts fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With a fixed request code and an equal intent, the notifications resolve to the same
        // PendingIntent, which each of them can send.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                R.drawable.isko_maroon_round_logo);



        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_isko_notification)
                        .setLargeIcon(icon)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setSound(defaultSoundUri)
                        .addAction(R.mipmap.ic_isko_launcher, "ISKO",pendingIntent);
        // When expanded, the notification shows bodyText; a null or empty value leaves only the
        // title and body.
        if(!TextUtils.isEmpty(bodyText)) {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(bodyText));
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Channel human readable title";
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Casting the current time to int keeps its low 32 bits, so each post normally gets a new
        // id and earlier notifications stay; two posts in the same millisecond share an id, and
        // the later one replaces the earlier.
        notificationManager.notify((int) System.currentTimeMillis() /* ID of notification */, notificationBuilder.build());
    }
}
