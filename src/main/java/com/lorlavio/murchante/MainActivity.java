/*
 * Shows a home menu of up to nine image buttons fetched from a remote service, once storage
 * permission is granted on API level M and later. onResume either asks for that permission through
 * showMessage, checkStoragePermission and onRequestPermissionsResult, or calls fetchHomeData
 * directly. A successful response is filtered by date into the static buttons list. navigate then
 * either forwards to the screen named by the launching intent's extras or binds each button slot.
 * The municipality background image is kept as a file on external storage, with its path and name
 * stored in preferences, and ImageDownloadTask fetches it again only when the saved name differs
 * or the file is gone.
 */
package com.lorlavio.murchante;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lorlavio.murchante.binding.MenuButtonsBinding;
import com.lorlavio.murchante.data.Festival;
import com.lorlavio.murchante.data.HomeResponse;
import com.lorlavio.murchante.network.ApiCallback;
import com.lorlavio.murchante.network.ApiError;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.preferences.AppFlags;
import com.lorlavio.murchante.preferences.PreferenceHelper;
import com.lorlavio.murchante.util.AppUtils;
import com.lorlavio.murchante.util.ErrorDialog;
import com.lorlavio.murchante.util.LoadingDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements View.OnClickListener so that one onClick handles all nine slot containers and the
 * favourites image.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the date-active buttons from the last successful fetch; each entry's index is its slot
     * number in bindButton, onClick and navigate. Being static, it is shared by every instance of
     * this activity and stays null until a fetch returns at least one entry.
     */
    public static ArrayList<Festival> buttons;
    MenuButtonsBinding binding;
    Context context;
    String tag = "Main";
    /**
     * A final field with a constant initializer is a constant expression, which lets it label the
     * case in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 109;

    /**
     * These values come from the launching intent's extras in onCreate, are read by navigate and
     * are all reset in onStop.
     */
    String activityType = "";
    String eventType = "";
    int eventId = 0;
    int favTab =0;
    int eventTypeId = 0;
    int numberOfEvents = 0;
    /**
     * Kept so that a second call to showPermissionDialog can dismiss the dialog already showing
     * before it builds another.
     */
    private Dialog permissionDialog;
    private LoadingDialog loadingDialog;
    /**
     * Set after storage was denied with "Don't ask again"; from then on onResume stops showing the
     * explanation message, and the settings dialog is the only prompt left.
     */
    private boolean storageDenied = false;

    /**
     * Both are requested together under permissionRequestCode, and checkStoragePermission needs
     * both granted.
     */
    private static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns false as soon as one permission is not granted. Below API level M, or with a null
     * context or permission array, nothing is checked and the result is true; an empty permission
     * list also gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Offers the app details settings screen or Cancel, and both buttons finish this activity. The
     * dialog cannot be closed with back or by touching outside, so the user has to pick one of
     * them.
     */
    private void showPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getResources().getString(R.string.txt_preview_enable_permission_dialog));
        builder.setPositiveButton(getResources().getString(R.string.txt_app_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" scheme URI carrying this app's package name selects its own details
                // page in the settings app.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        permissionDialog = builder.create();
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }

    /**
     * Handles the answer to the request made in checkStoragePermission, and only grantResults[0]
     * decides the outcome. When it is granted, the home data is fetched with the saved
     * municipio_id and dispositivo_id, each defaulting to 0 and so sent as "0". A denial that may
     * still be asked again does nothing here; the message comes back the next time onResume runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Log.d(tag, "onRequestPermissionsResult");

        switch (requestCode) {
            case permissionRequestCode:
                // An empty results array leads to no action and falls straight through to return.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        fetchHomeData(String.valueOf( AppUtils.getInt(this, "municipio_id", 0) ), String.valueOf( AppUtils.getInt( context, "dispositivo_id" , 0 ) ) );
                    }else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // denied with "Don't ask again": only the app settings can grant it now
                        storageDenied = true;
                        showPermissionDialog();
                    }
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * Runs on every return to the screen, so the home data is fetched again each time the
     * permission is present. Without the write permission on API level M or later, the explanation
     * message is shown unless storageDenied is set; once it is set, nothing happens here and the
     * settings dialog is what remains.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasPermissions(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if( !storageDenied ) {
                showMessage(MainActivity.this, getResources().getString(R.string.txt_preview_enable_storage_permission));
            }
        } else {
            fetchHomeData(String.valueOf( AppUtils.getInt(this, "municipio_id", 0) ), String.valueOf( AppUtils.getInt( context, "dispositivo_id" , 0 ) ) );
        }
    }

    /**
     * Clears the values taken from the launching intent. After a return to this screen, onResume
     * fetches again and navigate sees favTab 0, eventId 0 and eventTypeId 0. Unless some button
     * has id 0, tipo then stays 0 and the menu buttons are bound instead of the forwarded screen
     * opening again.
     */
    @Override
    protected void onStop() {
        super.onStop();

        activityType = "";
        eventType = "";
        eventId = 0;
        favTab = 0;
        eventTypeId = 0;
        numberOfEvents = 0;
    }

    /**
     * Locks portrait, inflates the layout through data binding and reads the forwarding extras. It
     * also shows whatever background and logo were saved earlier, so the screen is filled before
     * the network answer that onResume asks for arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        loadingDialog = new LoadingDialog(this);
        // The nine slot containers get their listener only when bindButton fills them, while the
        // favourites image is clickable from the start.
        binding.imgFavoritos.setOnClickListener(this);

        // values passed by the launching screen
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activityType = bundle.getString("tipodeactividad", "");
            eventType = bundle.getString("event_type", "");
            eventId = bundle.getInt("event_id", 0);
            eventTypeId = bundle.getInt("eventTipoId", 0);
            numberOfEvents = bundle.getInt("numberofevents", 0);
            favTab = bundle.getInt("favTab", 0);
        }

        // context has to be set before onResume runs, because fetchHomeData, showMessage and
        // showPermissionDialog all use it.
        context = MainActivity.this;

        Log.d(tag, "device key [ " + PreferenceHelper.getFcmToken(MainActivity.this) + " ]");
        Log.d(tag, "isesquelas [ " + AppFlags.obituariesVisible + " ]");
        Log.d(tag, "Esquelas [" + AppUtils.getInt(context, "esquelas_visible", -1) + " ]");

        // background image saved by an earlier download
        if ( !AppUtils.getString(context, "image_file_path", "").equalsIgnoreCase("") && fileExists( AppUtils.getString(context, "image_file_path", "") ) ) {
            File file = new File( AppUtils.getString(context, "image_file_path", "") );

            // The authority is the package name plus ".provider", the same form used in
            // fetchHomeData and saveAndShow. getUriForFile throws IllegalArgumentException when no
            // provider with that authority covers the file's location.
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext() .getPackageName() + ".provider", file);

            // RGB_565 uses half the memory per pixel of ARGB_8888 and drops alpha; fit waits until
            // the fondo view is measured and scales the image to its size.
            Picasso.get()
                    .load(uri)
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(binding.fondo);
        }

        // This value is the logo URL that fetchHomeData stores, not a file path, so Picasso loads
        // it from the network or its cache.
        if( !TextUtils.isEmpty( AppUtils.getString( context, "image_municipio_file_path" ,"" ) ) ){
            Picasso.get()
                    .load( AppUtils.getString( context, "image_municipio_file_path" ,"" ) )
                    .config(Bitmap.Config.RGB_565)
                    .into(binding.logoMunicipio);
        }

    }

    /**
     * Fills slot j of nine fixed slots with a button's logo and count badge. Slots 0, 3 and 6 are
     * the first of the bottom, middle and top rows, so binding them also makes their row visible.
     * An index above 8 matches no case and does nothing.
     */
    private void bindButton(int j, Festival festival) {

        switch (j) {
            case 0:

                binding.linearBottom.setVisibility(View.VISIBLE);
                binding.rel0.setVisibility(View.VISIBLE);
                // Both placeholder and error use R.drawable.com, so the slot shows that image
                // while loading and after a failed load.
                Picasso.get()
                        .load(festival.getLogo())
                        .placeholder(R.drawable.com)
                        .error(R.drawable.com)
                        .into(binding.imgBtn0);

                // A positive getBubble is shown as the badge text. A non-empty getBubbleImage is
                // read by Color.parseColor as a colour such as "#FF0000" and painted onto the
                // badge background, which must be a GradientDrawable for the cast to work.
                // Color.parseColor throws IllegalArgumentException on text it cannot read.
                if (festival.getBubble() > 0) {
                    binding.noti0.setVisibility(View.VISIBLE);
                    binding.noti0.setText(String.valueOf(festival.getBubble()));
                    if( festival.getBubbleImage() != null && !TextUtils.isEmpty( festival.getBubbleImage() ) ) {
                        GradientDrawable drawable = (GradientDrawable) binding.noti0.getBackground().getCurrent();
                        drawable.setColor( Color.parseColor( festival.getBubbleImage() ) );
                    }

                } else {
                    binding.noti0.setVisibility(View.GONE);
                }
                // The listener is set only here, so a slot reacts to clicks in onClick only after
                // it has been bound.
                binding.rel0.setOnClickListener(this);
                break;

            case 1:

                binding.rel1.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(festival.getLogo())
                        .placeholder(R.drawable.com)
                        .error(R.drawable.com)
                        .into(binding.imgBtn1);

                if (festival.getBubble() > 0) {
                    binding.noti1.setVisibility(View.VISIBLE);
                    binding.noti1.setText(String.valueOf(festival.getBubble()));
                    if( festival.getBubbleImage() != null && !TextUtils.isEmpty( festival.getBubbleImage() ) ) {
                        GradientDrawable drawable = (GradientDrawable) binding.noti1.getBackground().getCurrent();
                        drawable.setColor( Color.parseColor( festival.getBubbleImage() ) );
                    }
                } else {
                    binding.noti1.setVisibility(View.GONE);
                }
                binding.rel1.setOnClickListener(this);

                break;

            case 2:

                binding.rel2.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(festival.getLogo())
                        .placeholder(R.drawable.com)
                        .error(R.drawable.com)
                        .into(binding.imgBtn2);

                if (festival.getBubble() > 0) {
                    binding.noti2.setVisibility(View.VISIBLE);
                    binding.noti2.setText(String.valueOf(festival.getBubble()));
                    if( festival.getBubbleImage() != null && !TextUtils.isEmpty( festival.getBubbleImage() ) ) {
                        GradientDrawable drawable = (GradientDrawable) binding.noti2.getBackground().getCurrent();
                        drawable.setColor( Color.parseColor( festival.getBubbleImage() ) );
                    }

                } else {
                    binding.noti2.setVisibility(View.GONE);
                }

                binding.rel2.setOnClickListener(this);

                break;

            case 3:

                // Slot 3 is the first of the middle row, so its row container is shown along with
                // it.
                binding.linearMiddle.setVisibility(View.VISIBLE);
                binding.rel3.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(festival.getLogo())
                        .placeholder(R.drawable.com)
                        .error(R.drawable.com)
                        .into(binding.imgBtn3);

                if (festival.getBubble() > 0) {
                    binding.noti3.setVisibility(View.VISIBLE);
                    binding.noti3.setText(String.valueOf(festival.getBubble()));

                    if( festival.getBubbleImage() != null && !TextUtils.isEmpty( festival.getBubbleImage() ) ) {
                        GradientDrawable drawable = (GradientDrawable) binding.noti3.getBackground().getCurrent();
                        drawable.setColor( Color.parseColor( festival.getBubbleImage() ) );
                    }

                } else {
                    binding.noti3.setVisibility(View.GONE);
                }
                binding.rel3.setOnClickListener(this);

                break;

            case 4:

                binding.rel4.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(festival.getLogo())
                        .placeholder(R.drawable.com)
                        .error(R.drawable.com)
                        .into(binding.imgBtn4);

                if (festival.getBubble() > 0) {
                    binding.noti4.setVisibility(View.VISIBLE);
                    binding.noti4.setText(String.valueOf(festival.getBubble()));
                    if( festival.getBubbleImage() != null && !TextUtils.isEmpty( festival.getBubbleImage() ) ) {
                        GradientDrawable drawable = (GradientDrawable) binding.noti4.getBackground().getCurrent();
                        drawable.setColor( Color.parseColor( festival.getBubbleImage() ) );
                    }
                } else {
                    binding.noti4.setVisibility(View.GONE);
                }
                binding.rel4.setOnClickListener(this);

                break;

            case 5:

                binding.rel5.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(festival.getLogo())
                        .placeholder(R.drawable.com)
                        .error(R.drawable.com)
                        .into(binding.imgBtn5);

                if (festival.getBubble() > 0) {
                    binding.noti5.setVisibility(View.VISIBLE);
                    binding.noti5.setText(String.valueOf(festival.getBubble()));
                    if( festival.getBubbleImage() != null && !TextUtils.isEmpty( festival.getBubbleImage() ) ) {
                        GradientDrawable drawable = (GradientDrawable) binding.noti5.getBackground().getCurrent();
                        drawable.setColor( Color.parseColor( festival.getBubbleImage() ) );
                    }
                } else {
                    binding.noti5.setVisibility(View.GONE);
                }
                binding.rel5.setOnClickListener(this);

                break;

            case 6:

                // Slot 6 is the first of the top row, so its row container is shown along with it.
                binding.linearTop.setVisibility(View.VISIBLE);
                binding.rel6.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(festival.getLogo())
                        .placeholder(R.drawable.com)
                        .error(R.drawable.com)
                        .into(binding.imgBtn6);

                if (festival.getBubble() > 0) {
                    binding.noti6.setVisibility(View.VISIBLE);
                    binding.noti6.setText(String.valueOf(festival.getBubble()));
                    if( festival.getBubbleImage() != null && !TextUtils.isEmpty( festival.getBubbleImage() ) ) {
                        GradientDrawable drawable = (GradientDrawable) binding.noti6.getBackground().getCurrent();
                        drawable.setColor( Color.parseColor( festival.getBubbleImage() ) );
                    }
                } else {
                    binding.noti6.setVisibility(View.GONE);
                }
                binding.rel6.setOnClickListener(this);

                break;

            case 7:

                binding.rel7.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(festival.getLogo())
                        .placeholder(R.drawable.com)
                        .error(R.drawable.com)
                        .into(binding.imgBtn7);

                if (festival.getBubble() > 0) {
                    binding.noti7.setVisibility(View.VISIBLE);
                    binding.noti7.setText(String.valueOf(festival.getBubble()));
                    if( festival.getBubbleImage() != null && !TextUtils.isEmpty( festival.getBubbleImage() ) ) {
                        GradientDrawable drawable = (GradientDrawable) binding.noti7.getBackground().getCurrent();
                        drawable.setColor( Color.parseColor( festival.getBubbleImage() ) );
                    }

                } else {
                    binding.noti7.setVisibility(View.GONE);
                }
                binding.rel7.setOnClickListener(this);

                break;

            case 8:

                binding.rel8.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(festival.getLogo())
                        .placeholder(R.drawable.com)
                        .error(R.drawable.com)
                        .into(binding.imgBtn8);

                if (festival.getBubble() > 0) {
                    binding.noti8.setVisibility(View.VISIBLE);
                    binding.noti8.setText(String.valueOf(festival.getBubble()));
                    if( festival.getBubbleImage() != null && !TextUtils.isEmpty( festival.getBubbleImage() ) ) {
                        GradientDrawable drawable = (GradientDrawable) binding.noti8.getBackground().getCurrent();
                        drawable.setColor( Color.parseColor( festival.getBubbleImage() ) );
                    }

                } else {
                    binding.noti8.setVisibility(View.GONE);
                }

                binding.rel8.setOnClickListener(this);

                break;

        }
    }

    // opens the screen asked for by the launching intent, otherwise shows the menu buttons
    private void navigate() {
        // tipo and position both keep 0 when no button's id equals eventTypeId.
        int tipo = 0, position = 0;
        for (int i = 0; i < buttons.size(); i++) {
            // The first match wins, and position is its index in the filtered list, which is also
            // its slot number.
            if (eventTypeId == buttons.get(i).getId()) {
                tipo = buttons.get(i).getTypeId();
                position = i;
                break;
            }
        }

        Log.d(tag, "TipoIDD [" + tipo + " ]");
        Log.d(tag, "positionn [" + position + " ]");

        Intent intent;
        Bundle args;
        // The branches are tried in order. Example: eventTypeId 12 matching buttons[2], whose type
        // id is 6, with eventId 0 and favTab 0, skips the first three branches and opens
        // ListEventAllActivity with position 2. With favTab 1, the favourites-related screens open
        // without the button list.
        if( favTab == 1 && eventId > 0 ) {
            intent = new Intent(context, EventInfoActivity.class);
            intent.putExtra("btnposition", position);
            intent.putExtra("eventId", eventId);
            intent.putExtra("eventTipoId", tipo);
            context.startActivity(intent);
            return;
        }else if ( favTab == 1 && eventId == 0 ) {
            Intent favouritesIntent = new Intent(context, FavouriteActivity.class);
            startActivity(favouritesIntent);
            return;
        }else if (eventId > 0 && tipo != 6 ) {
            intent = new Intent(context, EventInfoActivity.class);
            intent.putExtra("btnposition", position);
            intent.putExtra("eventId", eventId);
            intent.putExtra("eventTipoId", tipo);
            args = new Bundle();
        } else if (tipo > 0 && eventId == 0 && tipo == 6 ) {
            intent = new Intent(context, ListEventAllActivity.class);
            intent.putExtra("position", position);
            args = new Bundle();
        } else if (tipo > 0 && eventId > 0 ) {
            intent = new Intent(context, ListEventAllActivity.class);
            intent.putExtra("position", position);
            args = new Bundle();
        } else {
            // No forwarding case applies, so the menu itself is shown. Entries past index 8 are
            // passed to bindButton but fill no slot.
            for (int j = 0; j < buttons.size(); j++) {
                bindButton(j, buttons.get(j));
            }
            return;
        }
        // Shared by the three branches that fall through; the receiving screen gets the whole
        // filtered list along with the position.
        args.putSerializable("buttonList", buttons);
        intent.putExtras(args);
        context.startActivity(intent);


    }

    /**
     * Hides every slot and badge before rebinding, so slots filled by an earlier fetch with more
     * buttons do not stay visible. The row containers linearBottom, linearMiddle and linearTop are
     * left as they are.
     */
    private void hideAllButtons() {
        binding.rel0.setVisibility(View.GONE);
        binding.noti0.setVisibility(View.GONE);
        binding.rel1.setVisibility(View.GONE);
        binding.noti1.setVisibility(View.GONE);
        binding.rel2.setVisibility(View.GONE);
        binding.noti2.setVisibility(View.GONE);
        binding.rel3.setVisibility(View.GONE);
        binding.noti3.setVisibility(View.GONE);
        binding.rel4.setVisibility(View.GONE);
        binding.noti4.setVisibility(View.GONE);
        binding.rel5.setVisibility(View.GONE);
        binding.noti5.setVisibility(View.GONE);
        binding.rel6.setVisibility(View.GONE);
        binding.noti6.setVisibility(View.GONE);
        binding.rel7.setVisibility(View.GONE);
        binding.noti7.setVisibility(View.GONE);
        binding.rel8.setVisibility(View.GONE);
        binding.noti8.setVisibility(View.GONE);
    }

    /**
     * Keeps only the entries whose start and end dates, in "yyyy-MM-dd" form, enclose the current
     * moment. A parsed date is midnight, so an entry is kept from its start day through the whole
     * of its end day, and a one-day entry during that day. A ParseException stops the loop, and
     * the entries kept so far are returned. An empty input gives an empty list.
     */
    public ArrayList<Festival> filterActiveButtons(ArrayList<Festival> models) {

        ArrayList<Festival> activeButtons = new ArrayList<>();

        try {

            Date todayDate = Calendar.getInstance().getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and then parsing drops the time of day, which gives the current day at
            // midnight for the end-date check.
            Date todayMidnight = format.parse(format.format(todayDate));

            for (int jj = 0; jj < models.size(); jj++) {

                // getStartDate and getEndDate must give text that begins with yyyy-MM-dd; parse
                // reads from the start of the text and ignores anything after the date.
                Date startDate = format.parse(models.get(jj).getStartDate().toString()); // date format as defined by SimpleDateFormat
                Date endDate = format.parse(models.get(jj).getEndDate().toString()); // date format as defined by SimpleDateFormat

                // Example: at 10:00 on an entry's end day, todayMidnight equals endDate, so after
                // is false and the entry stays; from the next midnight on, it is dropped.
                if (todayDate.after(startDate) && !todayMidnight.after(endDate)) {
                    if( AppFlags.obituariesVisible ){
                        activeButtons.add(models.get(jj));
                    }else{
                        activeButtons.add(models.get(jj));
                    }

                    Log.d(tag, "Position [" + jj + " ]");
                    Log.d(tag, "Button Name [" + models.get(jj).getName().toString() + " ]");


                    Log.d(tag, "todayDate Date [" + todayDate.toString() + " ]");
                    Log.d(tag, "startDate Date [" + startDate.toString() + " ]");
                    Log.d(tag, "endDate Date [" + endDate.toString() + " ]");

                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return activeButtons;
    }

    /**
     * Shows a message that can only be closed with its OK button. On API level M and later, OK
     * goes on to checkStoragePermission, which asks for storage access when it is missing. The
     * context argument builds the dialog, while the button text comes from this activity's
     * resources.
     */
    public void showMessage( Context context, String message ){
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilder.setMessage( message )
                .setCancelable(false).setPositiveButton( getResources().getString( R.string.txt_ok ), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission(MainActivity.this);
                }
            }
        });
        final android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Requests the home buttons for the given municipality and device ids, signed with a token
     * derived from the secret key, and shows the loading dialog until the callback ends. Only a
     * response with at least one festival replaces the buttons. An empty list shows the server's
     * message through ErrorDialog, and a failed call shows ErrorDialog with no message.
     */
    public void fetchHomeData(String municipioId, String dispositivoId) {

        String secretKey = context.getResources().getString(R.string.secret_key);
        String apiName = "Android";
        // This value is in milliseconds. The same value must go both into the
        // token and into the timestamp parameter, so it is read only once.
        long currentTime = System.currentTimeMillis();
        // request token from the secret key, the timestamp and the api name
        String authToken = AppUtils.hash( secretKey + currentTime + apiName ) ;

        // Each path through onSuccess and onError dismisses this dialog. The finally block
        // dismisses it even when an image download has just started, so the download finishes with
        // the dialog already closed.
        loadingDialog.show( getResources().getString(R.string.loading) );

        BaseApplication.getInstance().getApiService().
                getButtons( authToken ,String.valueOf(currentTime), municipioId, dispositivoId)

                .enqueue(new ApiCallback<HomeResponse>(this) {
                    @Override
                    public void onSuccess(HomeResponse response) {
                        try {
                            if( response != null ) {

                                if (response.getFestivals() != null && response.getFestivals().size() > 0) {

                                    // Hiding first means that a shorter list than last time leaves
                                    // no slot from the earlier list showing.
                                    hideAllButtons();

                                    // getHasObituaries is compared with 1. Any other value, 0
                                    // included, clears both the flag and the stored
                                    // esquela_visible1 value.
                                    if( response.getHasObituaries() == 1 ) {
                                        AppFlags.obituariesVisible = true;
                                        AppUtils.putBoolean( MainActivity.this.context, "esquela_visible1", true);
                                    }else{
                                        AppFlags.obituariesVisible = false;
                                        AppUtils.putBoolean( MainActivity.this.context, "esquela_visible1", false);
                                    }

                                    // The cast needs getFestivals to return an ArrayList. The
                                    // filtered result replaces the static buttons that navigate
                                    // and onClick read.
                                    buttons = filterActiveButtons( (ArrayList<Festival>) response.getFestivals() );

                                    // Only the first banner is stored, one preference key per
                                    // field. With no banners, the values from an earlier fetch
                                    // stay in place.
                                    if (response.getBanners() != null  && response.getBanners().size() > 0 ) {
                                        AppUtils.putString( context, "image_banner", response.getBanners().get(0).getBannerImage() );
                                        AppUtils.putString( context, "image_banner_big", response.getBanners().get(0).getAdImage() );
                                        AppUtils.putString( context, "banner_text", response.getBanners().get(0).getButtonText() );
                                        AppUtils.putString( context, "banner_url", response.getBanners().get(0).getUrl() );
                                        AppUtils.putString( context, "banner_id", response.getBanners().get(0).getId() );
                                    }

                                    // With more than three buttons the middle row is shown here as
                                    // well; bindButton also shows it when it binds slot 3.
                                    if (buttons.size() > 3) {
                                        binding.linearMiddle.setVisibility(View.VISIBLE);
                                    } else if (buttons.size() > 6) {
                                        binding.linearTop.setVisibility(View.VISIBLE);
                                    }

                                    // navigate may start another screen, and the image handling
                                    // below still runs after it.
                                    navigate();
                                    String imageName;
                                    // The background image and the logo are handled only when the
                                    // response names a municipality image.
                                    if (response.getMunicipalityImage() != null && !TextUtils.isEmpty(response.getMunicipalityImage()) ) {
                                        // The file name is the text after the last "/". For
                                        // example, "x/img/plaza.jpg" gives "plaza.jpg", and a
                                        // value with no "/" is kept whole.
                                        imageName = response.getMunicipalityImage().substring(response.getMunicipalityImage().lastIndexOf("/") + 1);

                                        Log.d(tag, "Image Name [" + imageName + " ]");
                                        Log.d(tag, "Image Name [" + AppUtils.getString( context, "image_file_path", "") + " ]");

                                        // With no saved path, the image is always downloaded.
                                        if (!AppUtils.getString( context, "image_file_path", "").equalsIgnoreCase("") ) {
                                            String name = response.getMunicipalityImage().substring(response.getMunicipalityImage().lastIndexOf('/') + 1);

                                            // reuse the saved image when it is the same file and still on disk
                                            if ( AppUtils.getString( context, "image_file_name", "").equalsIgnoreCase( name )
                                                    && fileExists( AppUtils.getString( context, "image_file_path", "") ) ) {
                                                loadingDialog.dismiss();
                                                File file = new File( AppUtils.getString( context, "image_file_path", "") );

                                                Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);

                                                Picasso.get()
                                                        .load(uri)
                                                        .config(Bitmap.Config.RGB_565)
                                                        .fit()
                                                        .into(binding.fondo);
                                            }else{
                                                // A different file name, or a saved file that no
                                                // longer exists, leads to a fresh download.
                                                new ImageDownloadTask( response.getMunicipalityImage(), imageName ).execute(new String[0]);
                                            }
                                        }else{
                                            new ImageDownloadTask( response.getMunicipalityImage(), imageName ).execute(new String[0]);
                                        }

                                        // The logo URL is saved only while none is stored, so
                                        // later responses leave the stored URL and the shown logo
                                        // unchanged.
                                        if( AppUtils.getString( context, "image_municipio_file_path", "").equalsIgnoreCase("") ) {
                                            AppUtils.putString( context, "image_municipio_file_path", response.getMunicipalityLogo() );

                                            Picasso.get()
                                                    .load(response.getMunicipalityLogo() )
                                                    .config(Bitmap.Config.RGB_565)
                                                    .into(binding.logoMunicipio);
                                        }
                                    }
                            } else{
                                // Reached when the festival list is null or empty; the server's
                                // API message is shown instead of buttons.
                                loadingDialog.dismiss();
                                ErrorDialog errorDialog = new ErrorDialog();
                                errorDialog.show(MainActivity.this, response.getApiMessage());
                            }

                        }else{
                                loadingDialog.dismiss();
                            }
                        }catch (Exception ex){
                            // Any exception while applying the response, such as one from a bad
                            // colour string in bindButton, is printed here, and the rest of the
                            // update is skipped.
                            ex.printStackTrace();
                        }finally {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(ApiError apiException) {
                        loadingDialog.dismiss();
                        ErrorDialog errorDialog = new ErrorDialog();
                        errorDialog.show(MainActivity.this);
                    }
                });
    }

    /**
     * Returns true only when both read and write are granted for the given activity. Otherwise it
     * asks for both under permissionRequestCode, returns false and leaves the outcome to
     * onRequestPermissionsResult. requestPermissions exists from API level M, and showMessage
     * checks that level before calling here.
     */
    public boolean checkStoragePermission(Activity activity) {
        //return true/false based on storage permission

        //we need both READ and WRITE permission
        int write = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        //check if have permission
        if (write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //don't have permission
            //request Permission
            requestPermissions(storagePermissions, permissionRequestCode);
            return false;
        }

    }

    /**
     * Any existing entry at the path counts, a directory included.
     */
    public boolean fileExists(String fname) {
        return new File(fname).exists();
    }

    /**
     * Opens ConfiguracionInicial with an extra named "configuracion" whose value is the same
     * string.
     */
    public void abrirConfiguracion(View v) {
        Intent intent = new Intent(MainActivity.this, ConfiguracionInicial.class);
        Bundle args = new Bundle();
        args.putString("configuracion", "configuracion");
        intent.putExtras(args);
        startActivity(intent);
    }

    public void callInfo(View view) {
        Intent intent = new Intent(context, InformacionActivity.class);
        startActivity( intent);
    }

    /**
     * Each slot container opens ListEventAllActivity with its slot number as position and the
     * whole filtered list, like navigate's list branch. Slot clicks arrive only after bindButton
     * has set the listener, which happens after buttons is assigned, so the list is not null here.
     * The favourites image opens FavouriteActivity.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rel0:
                intent = new Intent(context, ListEventAllActivity.class);
                intent.putExtra("position", 0);
                bundle = new Bundle();
                bundle.putSerializable("buttonList", buttons);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.rel1:
                intent = new Intent(context, ListEventAllActivity.class);
                intent.putExtra("position", 1);
                bundle = new Bundle();
                bundle.putSerializable("buttonList", buttons);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.rel2:
                intent = new Intent(context, ListEventAllActivity.class);
                intent.putExtra("position", 2);
                bundle = new Bundle();
                bundle.putSerializable("buttonList", buttons);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.rel3:
                intent = new Intent(context, ListEventAllActivity.class);
                intent.putExtra("position", 3);
                bundle = new Bundle();
                bundle.putSerializable("buttonList", buttons);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.rel4:
                intent = new Intent(context, ListEventAllActivity.class);
                intent.putExtra("position", 4);
                bundle = new Bundle();
                bundle.putSerializable("buttonList", buttons);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.rel5:
                intent = new Intent(context, ListEventAllActivity.class);
                intent.putExtra("position", 5);
                bundle = new Bundle();
                bundle.putSerializable("buttonList", buttons);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.rel6:
                intent = new Intent(context, ListEventAllActivity.class);
                intent.putExtra("position", 6);
                bundle = new Bundle();
                bundle.putSerializable("buttonList", buttons);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.rel7:
                intent = new Intent(context, ListEventAllActivity.class);
                intent.putExtra("position", 7);
                bundle = new Bundle();
                bundle.putSerializable("buttonList", buttons);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.rel8:
                intent = new Intent(context, ListEventAllActivity.class);
                intent.putExtra("position", 8);
                bundle = new Bundle();
                bundle.putSerializable("buttonList", buttons);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.imgFavoritos:
                Intent favouritesIntent = new Intent(context, FavouriteActivity.class);
                startActivity(favouritesIntent);
                break;
        }
    }

    /**
     * Downloads imageUrl off the main thread, then saves it to external storage and shows it as
     * the background. It uses raw AsyncTask types, so values travel as Object and are cast back.
     * execute is given an empty String[], which becomes the objects array, so the cast in
     * doInBackground holds.
     */
    public class ImageDownloadTask extends AsyncTask {

        String imageUrl, fileName;

        public ImageDownloadTask( String imageUrl, String fileName) {
            this.fileName = fileName;
            this.imageUrl = imageUrl;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // downloadBitmap takes its URL from the imageUrl field, not from the array passed in.
            return downloadBitmap( (String[]) objects );
        }

        /**
         * Returns null when opening or reading the URL throws IOException, and BitmapFactory also
         * returns null for data it cannot decode. The try-with-resources block closes the stream
         * in either case.
         */
        protected Bitmap downloadBitmap( String... url) {
            try (InputStream stream = (InputStream) new URL( imageUrl ).getContent()) {


                return BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // onPostExecute runs on the main thread, so views and preferences can be changed here.
            saveAndShow( (Bitmap) o);
        }

        protected void saveAndShow(Bitmap bitmap) {
            // A null bitmap changes nothing. The saved path and name stay as before, so the next
            // fetch sees the same mismatch or missing file and downloads again.
            if (bitmap != null) {
                Log.d(tag, "File Downloaded");
                String name = imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
                // The file goes into the root of external storage under the URL's last path
                // segment; for example, "x/img/plaza.jpg" becomes "plaza.jpg".
                String filePath = Environment.getExternalStorageDirectory().toString() + "/" + name;

                // The path and name are stored before the bitmap is written. fetchHomeData's reuse
                // check later compares this name and tests that this path exists.
                AppUtils.putString( context, "image_file_path", filePath );
                AppUtils.putString( context, "image_file_name", name);

                AppUtils.saveBitmap(MainActivity.this, bitmap, new File(filePath), 900);


                File file = new File(filePath);

                // Uses the same package-name-plus-".provider" authority as onCreate, so the same
                // provider serves the file in both places.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);

                Picasso.get()
                        .load(uri)
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(binding.fondo);
                loadingDialog.dismiss();
            }
        }
    }
}
