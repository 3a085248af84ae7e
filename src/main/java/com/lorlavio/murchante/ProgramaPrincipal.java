package com.lorlavio.murchante;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.lorlavio.murchante.data.MessageIdResponse;
import com.lorlavio.murchante.fcm.FcmPushInstanceIDService;
import com.lorlavio.murchante.network.ApiCallback;
import com.lorlavio.murchante.network.ApiError;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.preferences.PreferenceHelper;
import com.lorlavio.murchante.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Launcher. Keeps this town's municipio_id, then opens the language choice on a device that is not
 * registered yet (no dispositivo_id), else the home menu, handing on the extras a notification
 * brought. Each start is kept as app_open_date (the one before as app_last_open_date, which the
 * newest-events filter reads) and told to the server.
 */
public class ProgramaPrincipal extends AppCompatActivity {

    String tag = "ProgramaPrincipal";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every start. A non-numeric municipio_id resource throws
        // NumberFormatException here.
        AppUtils.putInt(this, "municipio_id", Integer.parseInt(getString(R.string.municipio_id)));
        // The push library hands out the device key through this service on the first start.
        if (PreferenceHelper.getFcmToken(this) == null) {
            startService(new Intent(this, FcmPushInstanceIDService.class));
        }
        // 0 means the device has no dispositivo_id yet, which is the unregistered case.
        int deviceId = AppUtils.getInt(this, "dispositivo_id", 0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The old app_open_date must be read before it is overwritten on the next line. On the
        // first start both keys become today.
        AppUtils.putString(this, "app_last_open_date", AppUtils.getString(this, "app_open_date", today));
        AppUtils.putString(this, "app_open_date", today);
        // Only a registered device has an id to report the open under.
        if (deviceId != 0) {
            registerAppOpen(String.valueOf(deviceId), today);
        }
        Intent intent = new Intent(this, deviceId == 0 ? LanguageChangeActivity.class : MainActivity.class);
        // Forwarding the extras lets a notification's data reach the next screen.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    private void registerAppOpen(String deviceId, String fecha) {
        long currentTime = System.currentTimeMillis();
        String authToken = AppUtils.hash(getString(R.string.secret_key) + currentTime + "Android");
        BaseApplication.getInstance().getApiService()
                .postAppOpened(authToken, String.valueOf(currentTime), deviceId, fecha)
                .enqueue(new ApiCallback<MessageIdResponse>(getApplicationContext()) {
                    @Override
                    public void onSuccess(MessageIdResponse response) {
                        Log.d(tag, "app open registered");
                    }

                    @Override
                    public void onError(ApiError error) {
                        Log.e(tag, "app open not registered");
                    }
                });
    }
}
