/*
 * Shows an information page in a WebView, with the town logo and a banner, in portrait. onCreate
 * loads a fixed address with "4.0" appended as the version parameter. It shows a loading dialog
 * and hides it after five seconds, whatever state the page is in. Clicking the banner reports a
 * statistic through the API and then opens BannerDetailsActivity, and two handlers close the
 * screen. Links the page follows stay inside the same WebView.
 */
package com.lorlavio.murchante;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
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

public class InformacionActivity extends Activity
{

    InfoWebBaseBinding binding;

    Context context;
    String logTag = "Informacion";
    /**
     * Created in onCreate, then dismissed by the delayed runnable and again in onDestroy.
     */
    private LoadingDialog loadingDialog;


    private final String infoUrl = "http://gestion.town-news.example/masinfo/index.php?version=";


    private final String bannerBaseUrl = "http://www.town-news.example/gestion/banners/";

    /**
     * Signs the request with a hash of the secret key, the current millis and "Android". It sends
     * the device id, the local time as "yyyy-MM-dd HH:mm:ss" and the banner id. Every non-null
     * reply, and also an error, opens BannerDetailsActivity.
     */
    public void openBannerAd(final String bannerId) {



        final String secretKey = context.getResources().getString(R.string.secret_key);
        final long currentTimeMillis = System.currentTimeMillis();
        final String signature = AppUtils.hash(secretKey + currentTimeMillis + "Android");

        //get current date time with Calendar()
        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal.getTime());

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(cal.getTime());

        Log.d(logTag, "Dispositive ID [" + AppUtils.getInt(context, "dispositivo_id", 0) + " ]");
        Log.d(logTag, "formattedDate [" + formattedDate + " ]");


        BaseApplication.getInstance().getApiService().postStatisticBanner(signature,String.valueOf(currentTimeMillis),
                String.valueOf(AppUtils.getInt(context,"dispositivo_id",0)),formattedDate,bannerId).enqueue(new ApiCallback<MessageIdResponse>(context) {
            @Override
            public void onSuccess(MessageIdResponse item) {
                if (item == null) {
                    return;
                }


                try {

                    // Both branches start the same screen, so the reply's message makes no
                    // difference, only whether the reply is null.
                    if ("success".equalsIgnoreCase(item.getApiMessage())) {

                        Intent intent = new Intent(context, BannerDetailsActivity.class);
                        startActivity(intent);

                    }else
                    {
                        Intent intent = new Intent(context, BannerDetailsActivity.class);
                        startActivity(intent);
                    }
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }


            }

            @Override
            public void onError(ApiError err) {

                Intent intent = new Intent(context, BannerDetailsActivity.class);
                startActivity(intent);

            }
        });

    }


    public void abrirAnuncio(View v) {
        // Takes the banner id from the stored banner_id value.
        openBannerAd(AppUtils.getString(context, "banner_id", ""));


    }

    public void cerrarinformacion(View view) {

        // Simply finishes, returning to the previous activity instead of clearing the task the way
        // the home buttons of the other screens do.
        finish();

    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);



        binding = DataBindingUtil.setContentView(this, R.layout.activity_informacion);

        loadingDialog = new LoadingDialog(this);

        context = this;

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }



        if (!TextUtils.isEmpty(AppUtils.getString(context, "image_municipio_file_path", ""))) {
            Picasso.get()
                    .load(AppUtils.getString(context, "image_municipio_file_path", ""))
                    .config(Bitmap.Config.RGB_565)
                    .into(binding.logoMunicipio);
        }




        // The banner comes from the stored image_banner value, with no check for an empty one,
        // unlike the logo above.
        Picasso.get()
                .load(AppUtils.getString(context,"image_banner",""))
                .into(binding.imgBanner);



        if (loadingDialog!=null) {
            loadingDialog.show("Loading");
        }

        // The client is set before loadUrl, so even the first page's navigations go through
        // UrlLoadingWebViewClient.
        binding.webViewInfo.setWebViewClient(new UrlLoadingWebViewClient());

        binding.webViewInfo.loadUrl(infoUrl+"4.0");

        // hide the loading dialog after a fixed delay
        Handler handler = new Handler();
        // The Handler is created on the main thread in onCreate, so the runnable dismisses the
        // dialog there after 5000 ms, whether or not the page has finished loading.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                loadingDialog.dismiss();
            }

        }, 5000);


    }

    class UrlLoadingWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.contains("http://")) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                view.loadUrl(url);
                return true;
            }

        }
    }


    public void volverHome(View view) {

        // Like cerrarinformacion, this only finishes and returns to the previous activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closed within the five seconds, the dialog goes with the screen.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
