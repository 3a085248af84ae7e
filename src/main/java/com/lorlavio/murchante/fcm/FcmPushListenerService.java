/*
 * Handles incoming Firebase messages when the user's notification preference allows it.
 * onMessageReceived reads title and body from the data payload and hands them to showNotification.
 * showNotification substitutes the app name for a missing or empty title and posts a notification
 * that opens ProgramaPrincipal. When the preference is off, the message is only logged and
 * dropped.
 */
package com.lorlavio.murchante.fcm;

import android.util.Log;

import com.lorlavio.murchante.ProgramaPrincipal;
import com.lorlavio.murchante.R;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.preferences.PreferenceHelper;
import com.lorlavio.murchante.util.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FcmPushListenerService
        extends FirebaseMessagingService {

    private String TAG = FcmPushListenerService.class.getSimpleName();

    private String messageKey = "message";
    private String senderKey = "sender";
    private String attachmentsKey = "attachments";

    public FcmPushListenerService() {
        super();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The preference is read again for each message, so changing it affects the next push
        // without restarting the service.
        boolean isShow = PreferenceHelper.isShowNotification(BaseApplication.getInstance());
        Log.e("Preference","isShowPushNotification = "+ isShow);
        if(isShow) {

            Map<String, String> data = remoteMessage.getData();
            String from = remoteMessage.getFrom();

            Log.d(TAG, "From: " + from);

            if (data.size() > 0) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            }

            // Only the data map is read; a payload without a body key yields null, which is passed
            // on unchanged as the notification message.
            String body = data.get("body");


                String title = data.get("title");

                Log.e("FCM", String.valueOf(title));
                Log.e("FCM", String.valueOf(body));

                // No link is forwarded, and showNotification also passes null in that position to
                // NotificationHelper.
                showNotification(title, body, null);

        }else{
            Log.e("Preference","Ooppps! You set in preference that you don't want to get pushnotification.");
        }
    }

    /**
     * The title fallback covers both null and empty, so a data message with no title still shows
     * the app name; the message text is not checked.
     */
    protected void showNotification(String title, String message, String link) {
        if (title == null || title.isEmpty()) {
            title = getResources().getString(R.string.app_name);
        }

        NotificationHelper.displayNotification(this, ProgramaPrincipal.class, title, message, null, R.mipmap.ic_launcher, 1);

    }
}
