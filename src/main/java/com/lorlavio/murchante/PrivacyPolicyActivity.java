/*
 * Shows the privacy policy page in a WebView with the municipio logo and an optional banner, and
 * logs a banner view before opening the banner details. onCreate loads both images from paths
 * saved in preferences, shows the loader, loads the policy URL with "4.0" appended, and dismisses
 * the loader after a fixed five seconds. Tapping the banner calls sendBannerView, which posts the
 * device id, a timestamp and the stored banner id with the same secret-plus-time hash the other
 * screens use.
 */
package com.lorlavio.murchante;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlavio.murchante.binding.InfoWebBaseBinding;
import com.lorlavio.murchante.data.MessageIdResponse;
import com.lorlavio.murchante.network.ApiCallback;
import com.lorlavio.murchante.network.ApiError;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.util.AppUtils;
import com.lorlavio.murchante.util.LoadingDialog;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PrivacyPolicyActivity extends Activity {
    InfoWebBaseBinding binding;
    Context context;
    private LoadingDialog loader;
    String tag = "Informacion";
    private final String privacyUrl = "http://gestion.municipal-info.example/masinfo/index.php?accion=privacidad&id=1&version=";
    private final String bannerBaseUrl = "http://www.municipal-info.example/gestion/banners/";

    /**
     * BannerDetailsActivity opens on success, on any other message and on network error; only a
     * null body or a thrown exception leaves the user on this screen.
     */
    public void sendBannerView(final String bannerId) {
        String secretKey = context.getResources().getString(R.string.secret_key);
        long currentTime = System.currentTimeMillis();
        String auth = AppUtils.hash(secretKey + currentTime + "Android");
        Date now = Calendar.getInstance().getTime();
        System.out.println("Current time => " + now);

        // Full timestamp to the second in 24-hour form, unlike the date-only format used at
        // registration.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(now);
        // Device id saved at registration, or 0 if registration never succeeded.
        Log.d(tag, "Dispositive ID [" + AppUtils.getInt(context, "dispositivo_id", 0)+" ]");
        Log.d(tag, "formattedDate [" + formattedDate+" ]");
        BaseApplication.getInstance().getApiService().postStatisticBanner(auth, String.valueOf(currentTime),
                String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)), formattedDate, bannerId)
                .enqueue(new ApiCallback<MessageIdResponse>(context) {
            @Override
            public void onSuccess(MessageIdResponse messageIdResponse) {
                if (messageIdResponse == null) { //this handles any null json responses from api or parsing error
                    return;
                }
                try {
                    if ("success".equalsIgnoreCase(messageIdResponse.getApiMessage())) {
                        startActivity(new Intent(context, BannerDetailsActivity.class));
                    } else {
                        startActivity(new Intent(context, BannerDetailsActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiError apiError) {
                startActivity(new Intent(context, BannerDetailsActivity.class));
            }
        });

    }

    public void abrirAnuncio(View v) {
        // Banner id comes from preferences and is an empty string when none was stored.
        sendBannerView(AppUtils.getString(context,"banner_id",""));
    }

    public void cerrarinformacion(View v) {
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_informacion);
        // Built from this directly because context is assigned on the next line.
        loader = new LoadingDialog(this);
        context = this;
        String versionName = "";
        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(AppUtils.getString(context, "image_municipio_file_path", ""))) {
            // RGB_565 drops alpha and uses two bytes per pixel, half the memory of ARGB_8888.
            Picasso.get().load(AppUtils.getString(context, "image_municipio_file_path", "")).config(Bitmap.Config.RGB_565).into(binding.logoMunicipio);
        }

        if (!AppUtils.getString(context, "image_banner", "").equalsIgnoreCase("")) {
            Picasso.get().load(AppUtils.getString(context, "image_banner", "")).into(binding.imgBanner);
        } else {
            // INVISIBLE keeps the banner's space in the layout, so the rest of the screen does not
            // shift.
            binding.imgBanner.setVisibility(View.INVISIBLE);
        }
        if (loader != null) {
            loader.show("Loading");
        }
        binding.webViewInfo.setWebViewClient(new PolicyWebViewClient());
        // The version appended is the fixed "4.0", not the versionName read above.
        binding.webViewInfo.loadUrl(privacyUrl + "4.0");

        // The five-second delay is not tied to the page finishing, so the loader can close before
        // or after loading ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loader.dismiss();
            }
        }, 5000);

    }

    public void volverHome(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closed within the five seconds, the dialog goes with the screen.
        loader.dismiss();
        super.onDestroy();
    }

    class PolicyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("http://")) {
                return super.shouldOverrideUrlLoading(view, url);
            }else{
                view.loadUrl(url);
                return true;
            }

        }
    }
}
