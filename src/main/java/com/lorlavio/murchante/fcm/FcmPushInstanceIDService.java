/*
 * Receives Firebase instance ID token refreshes. onTokenRefresh reads the current token, logs it
 * and passes it to saveToken. saveToken stores the token twice: in the static token field for
 * in-process readers, and in preferences through PreferenceHelper, keyed off the application
 * instance.
 */
package com.lorlavio.murchante.fcm;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lorlavio.murchante.R;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.preferences.PreferenceHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * if the FCM ID change
 *
 */

public class FcmPushInstanceIDService
        extends FirebaseInstanceIdService {

    /**
     * Resolved when the service object is built, so it depends on BaseApplication.onCreate having
     * already set the shared instance that getInstance returns.
     */
    private String townName = BaseApplication.getInstance().getString(R.string.nombrepoblacion);
    /**
     * Static, so the latest token is shared across the process but lost when the process dies,
     * while the preference copy written in saveToken persists.
     */
    public static String token;

    public FcmPushInstanceIDService(){
    }

    @Override
    public void onTokenRefresh() {
        //Get hold of the registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        //Log the token
        Log.d("CoreFcmPushInstanceIDS", "Refreshed token: " + refreshedToken);

        saveToken(refreshedToken);
    }

    private void saveToken(String refreshedToken) {
        token = refreshedToken;
        PreferenceHelper.setFcmToken(BaseApplication.getInstance(), refreshedToken);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Log.e("RegisterKey", "Push notification has been registered successfully.");
        }
    };
}
