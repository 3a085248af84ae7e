/*
 * Shows the detail screen for a banner ad in portrait. It fills the large banner image, the town
 * logo and the banner text from values that AppUtils.getString reads by key, so those values must
 * be stored before this screen opens. Its public one-argument View methods either open the
 * banner's web address in another app, open the favourites screen, or return to the home screen.
 */
package com.lorlavio.murchante;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.lorlavio.murchante.binding.BannerDetailsBinding;
import com.lorlavio.murchante.util.AppUtils;
import com.squareup.picasso.Picasso;

public class BannerDetailsActivity extends AppCompatActivity {

    BannerDetailsBinding binding;

    /**
     * Set in onCreate and used by every click handler, so none of them may run before onCreate.
     */
    Context context;
    String logTag = "BannerDetails";


    private final String bannerBaseUrl = "http://www.town-news.example/gestion/banners/";





    public void abrirFavorito(View view)
    {
        // Opens the favourites screen on top of this one, so back returns here.
        Intent favoritosIntent = new Intent(context, FavouriteActivity.class);
        startActivity(favoritosIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_banner_details);

        context = this;


        // The large banner comes from the stored image_banner_big value, while the favourites
        // screen loads image_banner.
        Picasso.get()
                .load(AppUtils.getString(context,"image_banner_big",""))
                .into(binding.imgBanner);

        // The logo is requested only when a path is stored, so an empty value leaves the view as
        // the layout defines it.
        if (!TextUtils.isEmpty(AppUtils.getString(context,"image_municipio_file_path","")))
        {
            Picasso.get()
                    .load(AppUtils.getString(context,"image_municipio_file_path",""))
                    .config(Bitmap.Config.RGB_565)
                    .into(binding.imgLogo);
        }


        // Set Banner Text
        if (!TextUtils.isEmpty(AppUtils.getString(context,"banner_url","")))
        {
            // The text shows only when banner_url holds a value, even though its words come from
            // banner_text; otherwise GONE removes the view from the layout.
            binding.txtBanner.setVisibility(View.VISIBLE);
            binding.txtBanner.setText(AppUtils.getString(context, "banner_text", ""));
        }else
        {
           binding.txtBanner.setVisibility(View.GONE);
        }

    }



    public void visitarWebUrl(View view)
    {

        try {


            String bannerUrl = AppUtils.getString(context,"banner_url","");
            // An empty stored address does nothing at all.
            if (bannerUrl.length() > 0) {

                Intent i;
                String url = "";
                if (!bannerUrl.contains("http")) {
                    url = "http://" + bannerUrl;
                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                } else {
                    url = bannerUrl;
                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                }

                // Any exception here, for example when no installed app handles the view intent,
                // is caught below and ignored, so the screen simply stays.
                startActivity(i);
            }
        }catch (Exception ex)
        {
        }


    }

    public void volverHome(View view) {

            Intent homeIntent = new Intent(context, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the home
            // screen becomes the only one and back then leaves the app.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);
    }
}
