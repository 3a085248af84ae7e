/*
 * Shows one image full screen, downloaded from the URL passed in the "imgEvent" extra. onCreate
 * starts an ImageDownloadTask, which shows a spinner and then fetches and decodes the image on a
 * background thread. Back on the main thread, the task picks landscape or portrait from the
 * image's shape and puts the image in the zoomable view. The close button goes back and sets the
 * orientation to portrait again.
 */
package com.lorlavio.murchante;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorlavio.murchante.binding.ImageZoomBinding;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageFullScreenActivity extends AppCompatActivity implements View.OnClickListener {


    String imageUrl;
    ImageZoomBinding binding;



    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.imgClose:

                onBackPressed();
                // Setting portrait after onBackPressed undoes the landscape orientation the task
                // may have requested for a wide image.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                break;

            default:
                break;

        }

    }



    /**
     * A non-static inner task, so it can reach binding and change the requested orientation of the
     * activity that started it.
     */
    private class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

        ProgressDialog progressDialog;


        /**
         * Returns null on a bad URL or IO failure; the stream and connection are closed either way.
         */
        private Bitmap downloadBitmap(String url) {
            try {

                HttpURLConnection conn= null;
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoInput(true);
                conn.connect();

                try (InputStream in = conn.getInputStream()) {
                    // BitmapFactory.decodeStream returns null for data it cannot decode, and that
                    // null reaches showBitmap the same way as a failed download.
                    return BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

     protected Bitmap downloadBitmaps(String... params) {

      // Only the first URL passed to execute is used.
      return downloadBitmap(params[0]);

     }

     // Shows the image, choosing the orientation from its aspect ratio
     protected void showBitmap(Bitmap bmp) {
         super.onPostExecute(bmp);
         try {

             // A width strictly greater than the height picks landscape. For example, 1200 by 800
             // turns the screen, while a square 800 by 800 stays portrait.
             if (bmp.getWidth() > bmp.getHeight()) {
                 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
             } else {
                 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
             }

             binding.imgEvent.setImageBitmap(bmp);

             binding.imgEvent.setZoom(1.0f);
             progressDialog.dismiss();

         }catch (Exception ex)
         {
             // A null bitmap makes getWidth throw, and this path still dismisses the spinner and
             // leaves the image view empty.
             ex.printStackTrace();
             progressDialog.dismiss();
         }

     }

     @Override
     protected Bitmap doInBackground(String... params) {

      return downloadBitmaps(params);

     }

     @Override
     protected void onPostExecute(Bitmap bmp) {

      showBitmap(bmp);

     }

     @Override
     protected void onPreExecute() {

      super.onPreExecute();

      progressDialog = new ProgressDialog(ImageFullScreenActivity.this);

      progressDialog.setMessage(getString(R.string.cargandoimagenes));

      // Because the dialog is cancelable, back can close the spinner while the download keeps
      // running.
      progressDialog.setCancelable(true);

      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

      progressDialog.show();

     }



  }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before the content view is set, so it comes before
        // setContentView. The fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_full_screen);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            this.imageUrl = extras.getString("imgEvent","");
        }

        // A missing extra leaves imageUrl null and an empty one gives nothing to fetch. In both
        // cases no task starts and only the close button works.
        if (imageUrl!=null && !TextUtils.isEmpty(imageUrl))
        {
            new ImageDownloadTask().execute(imageUrl);

        }

        binding.imgClose.setOnClickListener(this);

    }
}
