/*
 * Robolectric tests of the push path. A token refresh must replace the stored Firebase token. A
 * data message handed to the listener service must become a notification whose tap opens
 * ProgramaPrincipal. The second test turns the isShowNotification preference off to check that
 * nothing is posted. It then turns it back on and sends a null title to check that the app name is
 * used instead.
 */
package com.lorlavio.murchante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.lorlavio.murchante.fcm.FcmPushInstanceIDService;
import com.lorlavio.murchante.fcm.FcmPushListenerService;
import com.lorlavio.murchante.preferences.PreferenceHelper;
import com.lorlavio.murchante.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * This shadow of the app's NotificationManager is read after each receive call to see what the
     * service posted.
     */
    final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    void receive(String title, String body) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("body", body);
        // Each call builds and creates a fresh service and passes it a message whose data map
        // holds only title and body, addressed to the murchante topic.
        Robolectric.buildService(FcmPushListenerService.class).create().get().onMessageReceived(new RemoteMessage("/topics/murchante", data));
    }

    @Test
    public void refreshedTokenIsKeptAndMessageOpensLauncher() {
        // Seeding a stale value means the assert below passes only if onTokenRefresh overwrote it
        // with the current instance token.
        PreferenceHelper.setFcmToken(app, "stale");
        Robolectric.buildService(FcmPushInstanceIDService.class).create().get().onTokenRefresh();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), PreferenceHelper.getFcmToken(app));

        receive("Fiestas", "Programa de fiestas");
        // The test expects the service to post under id 1; the second test reads that same id.
        Notification n = notifications.getNotification(1);
        assertEquals("Fiestas", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Programa de fiestas", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent must be an activity PendingIntent whose saved intent targets
        // ProgramaPrincipal.
        ShadowPendingIntent tap = shadowOf(n.contentIntent);
        assertTrue(tap.isActivityIntent());
        assertEquals(ProgramaPrincipal.class.getName(), tap.getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void switchedOffShowsNothingAndTitleFallsBackToAppName() {
        AppUtils.putBoolean(app, "isShowNotification", false);
        receive("Fiestas", "Programa de fiestas");
        // A size of 0 means no notification of any kind was posted while the switch was off.
        assertEquals(0, notifications.size());

        AppUtils.putBoolean(app, "isShowNotification", true);
        // With the switch back on, a null title must be replaced by the app_name string.
        receive(null, "Sin titulo");
        assertEquals(app.getString(R.string.app_name),
                notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
