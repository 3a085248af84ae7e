/*
 * Posts one notification per call. The system notification manager is fetched, and a pending
 * intent wraps an intent for the given activity so that a tap on the notification opens it. On
 * Android 8.0 and later the channel is registered before the builder is created against it; older
 * releases use the builder without a channel. Title, text, both icons and the expanded big-text
 * style all come from the arguments.
 */
package com.lorlavio.murchante.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Posts the push notifications. Tapping one opens the given activity.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "messages";
    private static final String CHANNEL_NAME = "Mensajes";

    public static void displayNotification(Context context, Class<?> activity, String title, String message,
                                           Bitmap largeIcon, int smallIcon, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, activity);
        // NEW_TASK lets the activity start from a context that is not an activity. CLEAR_TOP
        // brings an existing instance forward instead of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with the same target gives every notification for that activity one
        // shared pending intent, which FLAG_UPDATE_CURRENT refreshes on each post.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists changes nothing but its name, so it can
            // be repeated on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new Notification.BigTextStyle().bigText(message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        // Posting with an id that is already showing replaces that notification in place.
        manager.notify(notificationId, builder.build());
    }
}
