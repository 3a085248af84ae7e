/*
 * Shows the full details of one announcement fetched from the server by id, in one of several
 * layouts chosen by the type id passed in the intent. onCreate reads the extras, picks the layout
 * and header, and calls loadEvent; on success loadEvent stores the reply in eventDetail, keeps or
 * sets eventData, reveals the scroll view and calls bindEvent to fill the views. The save bar
 * calls addFavourite or removeFavourite, which update both event copies and call bindEvent again.
 * The share button opens a dialog and starts downloading the first photo to a file on external
 * storage, which the e-mail and messaging share methods then attach. Every server call signs
 * itself with a hash of the secret key, the current milliseconds and "Android", and sends those
 * milliseconds as the timestamp.
 */
package com.lorlavio.murchante;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavio.murchante.adapter.ImageDetailsAdapter;
import com.lorlavio.murchante.data.Announcement;
import com.lorlavio.murchante.data.CodeLabel;
import com.lorlavio.murchante.data.Festival;
import com.lorlavio.murchante.data.MessageIdResponse;
import com.lorlavio.murchante.data.MessageIdWrapper;
import com.lorlavio.murchante.network.ApiCallback;
import com.lorlavio.murchante.network.ApiError;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.util.AppUtils;
import com.lorlavio.murchante.util.ErrorDialog;
import com.lorlavio.murchante.util.ListDecorator;
import com.lorlavio.murchante.util.LoadingDialog;
import com.lorlavio.murchante.util.TextFormatter;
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
import java.util.Locale;
import java.util.Observable;

/**
 * Registers itself as the click listener for the back, home, favourites, image, map and share
 * views, and onClick tells them apart by view id.
 */
public class EventInfoActivity extends AppCompatActivity implements View.OnClickListener {

    TextView txtTitle;
    TextView txtDesc;
    TextView txtMonth;
    TextView txtYear;
    TextView txtDay;
    TextView txtDayOther;
    TextView txtTime;
    TextView txtOrganiza;
    TextView txtLocation;
    TextView txtDate;
    TextView txtLocalidad;
    Context context;
    Button btnInfo;
    /**
     * The event as returned by loadEvent; it stays null until that call succeeds. The map, share
     * and favourite paths read it, and they are only wired up in bindEvent, which runs after the
     * load.
     */
    Announcement eventDetail;
    RecyclerView recycleImageList;
    ImageDetailsAdapter listAdapter;
    LinearLayout linearOpenMap;
    ScrollView scrollView;
    ImageView imageBack;
    ImageView imgBack;
    ImageView imgHome;
    ImageView imgFavoritos;
    ImageView imgEvent;
    ImageView imgSave;
    ImageView imgShare;
    /**
     * Index of the event in the calling list; it is copied into EventObservable.position.
     */
    int eventPosition;
    /**
     * Type id from the intent; it becomes seccionTipo, which selects the layout and sectionName.
     */
    int eventTipoId;
    /**
     * Index into buttonList for the header logo, the header name and the type checks in bindEvent;
     * it must be inside the list whenever the list is not null.
     */
    int btnPosition;
    int seccionTipo;
    int eventId;
    String logTag = "EventInfo";
    /**
     * Shown before each request and dismissed in both the success callback and the error callback.
     */
    private LoadingDialog loadingDialog;
    /**
     * Compared with the tipo strings below to decide which views bindEvent finds and fills;
     * onCreate sets it from seccionTipo.
     */
    String sectionName = null;
    String tipoActividades = null;
    String tipoInteresa = null;
    String tipoInformacion = null;
    String tipoEsquelas = null;
    String tipoNoticias = null;
    String tipoComarca = null;
    /**
     * Event copy passed in the intent as "datos"; loadEvent replaces it only when it is null. The
     * share-text builders and the observer notification read this copy, not eventDetail.
     */
    Announcement eventData;
    LinearLayout linearSave;
    LinearLayout linearLocalidad;
    View viewLocalidad;
    /**
     * Stays empty unless a news event has a first photo; it is passed to the full-screen image
     * screen.
     */
    String imageUrl = "";
    /**
     * Comes from the "buttonList" extra when extras exist, so it is null if that extra is absent;
     * a null list switches the header to the favourites icon and text.
     */
    ArrayList<Festival> buttonList = new ArrayList<>();
    /**
     * Photos shown in the recycler, keyed 0 to 3 by photo number; bindEvent rebuilds it each time.
     */
    ArrayList<CodeLabel> infoItems = new ArrayList<>();
    ImageView imgTipo;
    ImageView logoMunicipio;
    ImageView imgBanner;
    TextView titleTipo;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Created in showShareDialog; each compartir method dismisses it, so none of them may run
     * before that dialog exists.
     */
    private AlertDialog shareDialog;
    /**
     * Taken from the "favoritos" extra, empty when absent; both branches of the save-bar click
     * make the same add-or-remove choice from getFavorite.
     */
    String favoritesFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locks the screen to portrait before any layout is set.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Reads every extra with a default, so a missing int becomes 0 and a missing "favoritos"
        // becomes an empty string.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sectionName = extras.getString("seccion");
            eventData = (Announcement) extras.getSerializable("datos");
            buttonList = (ArrayList<Festival>) extras.getSerializable("buttonList");
            btnPosition = extras.getInt("btnposition",0);
            eventPosition = extras.getInt("eventposition",0);
            eventId = extras.getInt("eventId",0);
            eventTipoId = extras.getInt("eventTipoId",0);
            favoritesFlag=extras.getString("favoritos","");
        }

        // Section names come from string resources, and bindEvent matches sectionName against them
        // with equals, so a resource change changes which views get bound.
        tipoActividades = getString(R.string.tipoactividades);
        tipoInteresa = getString(R.string.tipointeresa);
        tipoInformacion = getString(R.string.tipoinformacion);
        tipoEsquelas = getString(R.string.tipoesquelas);
        tipoNoticias = getString(R.string.tiponoticias);
        // A literal rather than a resource; type 4 uses it as sectionName, and bindEvent skips the
        // info button for it.
        tipoComarca = "Comarca";

        // From here on seccionTipo is the only type value used to choose the layout.
        seccionTipo = eventTipoId;
        Log.d(logTag, "seccion [" + seccionTipo + " ]");

        context = EventInfoActivity.this;

        // Must exist before loadEvent is called at the end of onCreate, because loadEvent shows it
        // straight away.
        loadingDialog = new LoadingDialog(context);

        // The type id chooses both the layout and sectionName, overriding any "seccion" extra. For
        // any value other than 1 to 5 no layout is set and every findViewById below returns null.
        if (seccionTipo==2) {
            sectionName=getResources().getString(R.string.tipoactividades);
            setContentView(R.layout.activity_event_actividades_info1);
        }
        else if(seccionTipo==1) {
            sectionName=getResources().getString(R.string.tipointeresa);
            setContentView(R.layout.activity_event_avisos_info);
        }
        else if(seccionTipo==3) {
            sectionName=getResources().getString(R.string.tiponoticias);
            setContentView(R.layout.activity_event_noticias_info);
        }
        else if(seccionTipo==5) {
            sectionName=getResources().getString(R.string.tipoinformacion);
            setContentView(R.layout.activity_event_information_info);
        }
        else if(seccionTipo==4) {
            sectionName=tipoComarca;
            setContentView(R.layout.activity_event_actividades_info1);
        }

        // Header views are looked up only after setContentView, since only the chosen layout
        // contains them.
        imgTipo = findViewById(R.id.imgTipo);
        logoMunicipio = findViewById(R.id.logoMunicipio);
        titleTipo = findViewById(R.id.titleTipo);

        imgBanner = findViewById(R.id.imgBanner);

        Log.d(logTag,"Banner [" + AppUtils.getString(context,"image_banner","") + " ]");
        // Banner URL from preferences; an empty value skips loading and leaves the layout's own
        // image in place.
        if(!TextUtils.isEmpty(AppUtils.getString(context,"image_banner",""))) {
            Picasso.get().load(AppUtils.getString(context,"image_banner","")).into(imgBanner);
        }



        if(!TextUtils.isEmpty(AppUtils.getString(context,"image_municipio_file_path",""))) {
            // RGB_565 makes Picasso decode the logo at two bytes per pixel, with no alpha channel.
            Picasso.get().load(AppUtils.getString(context,"image_municipio_file_path","")).config(Bitmap.Config.RGB_565).into(logoMunicipio);
        }

        // With a list, the header shows the mini logo and name of the button at btnPosition;
        // without one, it shows the save icon and the favourite label.
        if(buttonList != null){
            Picasso.get().load(buttonList.get(btnPosition).getMiniLogo()).into(imgTipo);
            titleTipo.setText(buttonList.get(btnPosition).getName());
        }else{
            Picasso.get().load(R.drawable.ic_save).into(imgTipo);
            titleTipo.setText(getResources().getString(R.string.favorito));
        }





        // The title is found here, while the other content views are looked up in bindEvent after
        // the data arrives.
        txtTitle = findViewById(R.id.txtTitle);

        scrollView = findViewById(R.id.scrollView2);
        // Kept invisible until loadEvent succeeds, so an empty layout is never shown while the
        // request is pending.
        scrollView.setVisibility(View.INVISIBLE);


        // Both ids are sent as strings: the event id defaults to 0 when absent, and the device id
        // comes from the "dispositivo_id" preference, also defaulting to 0.
        loadEvent(String.valueOf(eventId), String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)), context);

    }


    /**
     * Binds one event to the views of the current layout; it runs after the first load and again
     * after every favourite change. The whole body sits in one try, so any exception (a view
     * missing from the chosen layout, an unparseable date or a null field) ends the binding at
     * that point and is only printed.
     */
    private void bindEvent(Announcement e) {
        // A final copy so the anonymous click listeners below can capture it.
        final Announcement event = e;
        try {

            // A fresh list each time, so binding again after a favourite change does not add the
            // photos twice.
            infoItems = new ArrayList<>();

            txtDesc = findViewById(R.id.txtDesc);

            imageBack = findViewById(R.id.imageBack);
            imgBack = findViewById(R.id.imgBack);
            imgHome = findViewById(R.id.imgHome);
            imgFavoritos = findViewById(R.id.imgFavoritos);
            imgEvent = findViewById(R.id.imgEvent);
            imgSave = findViewById(R.id.imgSave);
            imgShare = findViewById(R.id.imgShare);
            linearSave = findViewById(R.id.linearSave);
            linearOpenMap = findViewById(R.id.linearOpenMap);
            recycleImageList = findViewById(R.id.recycleImageList);
            linearLocalidad = findViewById(R.id.linearLocalidad);
            viewLocalidad = findViewById(R.id.viewLocalidad);
            txtLocalidad = findViewById(R.id.txtLocalidad);

            // Routes the navigation views to onClick; the same listener object is registered again
            // on each bind.
            imageBack.setOnClickListener(this);
            imgBack.setOnClickListener(this);
            imgHome.setOnClickListener(this);
            imgFavoritos.setOnClickListener(this);


            // Organizer name is shown in every section except information; news and interesa then
            // overwrite the same view with the informer name.
            if (!sectionName.equals(tipoInformacion)) {
                txtOrganiza = findViewById(R.id.txtOrganiza);
                txtOrganiza.setText(event.getOrganizerName());
            }

            // News shows the publication date as weekday, day, month name and four-digit year,
            // with the weekday and month in Spanish.
            if (sectionName.equals(tipoNoticias)) {
                txtOrganiza = findViewById(R.id.txtOrganiza);
                txtDate = findViewById(R.id.txtDate);
                txtOrganiza.setText(event.getInformerName());

                SimpleDateFormat formateador1 = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat formateadorMonth = new SimpleDateFormat("MMMM",new Locale("es","ES"));
                SimpleDateFormat formateadorDia = new SimpleDateFormat("EEEE", new Locale("es", "ES"));
                SimpleDateFormat formateadorYear = new SimpleDateFormat("yyyy");
                SimpleDateFormat formateadorDay = new SimpleDateFormat("dd");

                // A ParseException here is caught only by the outer catch, so the description,
                // title, photos and listeners below are never bound.
                Date fecha1 = formateador1.parse(event.getPublicationDate());
                Log.d(logTag, "Month [" + formateadorDia.format(fecha1) + ", " + formateadorDay.format(fecha1) + " de " + formateadorMonth.format(fecha1) + " de " + formateadorYear.format(fecha1)  + " ]");

                txtDate.setText(formateadorDia.format(fecha1) + ", " + formateadorDay.format(fecha1) + " " + formateadorMonth.format(fecha1) + " " + formateadorYear.format(fecha1));


            }

            String auxtexto = event.getText();

            Log.d(logTag,"auxtexto [" + auxtexto + " ]");

            // Makes the description scroll inside its own view.
            txtDesc.setMovementMethod(new ScrollingMovementMethod());
            txtDesc.setText(auxtexto);
            // An upper-case title, or an empty string when the title is null.
            txtTitle.setText(event.getTitle() != null? event.getTitle().toUpperCase() :"");

            // Non-news sections always get the share listener here; news gets it only at the
            // first-photo branch below.
            if(!sectionName.equals(tipoNoticias)) imgShare.setOnClickListener(this);

            // Photo 1 is left out for news because news shows it in imgEvent instead. Example: an
            // activity with photos 1 and 3 gives the items (0, photo1) and (2, photo3).
            if (!sectionName.equals(tipoNoticias) && !TextUtils.isEmpty(event.getPhoto1Url())) {
                infoItems.add(new CodeLabel(0, event.getPhoto1Url()));
            }
            if (!TextUtils.isEmpty(event.getPhoto2Url())) {
                infoItems.add(new CodeLabel(1, event.getPhoto2Url()));
            }
            if (!TextUtils.isEmpty(event.getPhoto3Url())) {
                infoItems.add(new CodeLabel(2, event.getPhoto3Url()));
            }
            if (!TextUtils.isEmpty(event.getPhoto4Url())) {
                infoItems.add(new CodeLabel(3, event.getPhoto4Url()));
            }

            // News with no photos hides the list; every other section always gets an adapter, even
            // with an empty list.
            if (sectionName.equals(tipoNoticias)) {
                if (infoItems.size() <= 0) {
                    recycleImageList.setVisibility(View.GONE);
                }else {
                    listAdapter = new ImageDetailsAdapter(this, infoItems);
                    // Vertical list, not reversed.
                    recycleImageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    recycleImageList.setDrawingCacheEnabled(true);
                    recycleImageList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    recycleImageList.setAdapter(listAdapter);
                }
            }else{
                listAdapter = new ImageDetailsAdapter(this, infoItems);
                recycleImageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recycleImageList.setAdapter(listAdapter);
            }

            // The save-bar colour is set only for sections other than news and information.
            if (!sectionName.equalsIgnoreCase(tipoNoticias) && !sectionName.equalsIgnoreCase(tipoInformacion) ) {

                if(seccionTipo>0) {
                    // When the selected button is not type 4, the colour follows seccionTipo 1, 2
                    // or 4, and any other value keeps the layout colour.
                    if (buttonList != null && buttonList.get(btnPosition).getTypeId() != 4) {
                        if (seccionTipo == 1) {
                            linearSave.setBackgroundColor(Color.parseColor("#205E95"));
                        } else if (seccionTipo == 2) {
                            linearSave.setBackgroundColor(Color.parseColor("#B51C8C"));
                        } else if (seccionTipo == 4) {
                            linearSave.setBackgroundColor(Color.parseColor("#429E95"));
                        }
                    }else{
                        // With a type-4 button or no list, a region event (getForRegion equal to
                        // 1) always gets the same colour as type 4, whatever seccionTipo is.
                        if(event.getForRegion() != 1){
                            if (seccionTipo == 1) {
                                linearSave.setBackgroundColor(Color.parseColor("#205E95"));
                            } else if (seccionTipo == 2) {
                                linearSave.setBackgroundColor(Color.parseColor("#B51C8C"));
                            } else if (seccionTipo == 4) {
                                linearSave.setBackgroundColor(Color.parseColor("#429E95"));
                            }
                        }else {
                            linearSave.setBackgroundColor(Color.parseColor("#429E95"));
                        }
                    }
                }



            }

            // The locality row appears only for a type-4 button showing a region event, and its
            // text is the municipality name.
            if(buttonList != null && buttonList.get(btnPosition).getTypeId() == 4){
                if(event.getForRegion() == 1){
                    linearLocalidad.setVisibility(View.VISIBLE);
                    viewLocalidad.setVisibility(View.VISIBLE);
                    String municipio = "";

                    municipio = municipio + event.getMunicipalityName();

                    txtLocalidad.setText(municipio);
                    txtLocalidad.setVisibility(View.VISIBLE);
                }
            }

            if (sectionName.equals(tipoNoticias) && !TextUtils.isEmpty(event.getPhoto1Url())) {
                // The long-click listener returns false, so it does not consume the long press.
                imgEvent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return false;
                    }
                });
                // Only news with a first photo makes imgEvent clickable, and only then is imageUrl
                // set for the full-screen view.
                imgEvent.setOnClickListener(this);
                imgShare.setOnClickListener(this);
                imageUrl = event.getPhoto1Url();
                Picasso.get().load(event.getPhoto1Url()).into(imgEvent);
            }

            // Date and time are filled for every section except news, information and interesa.
            if (!sectionName.equals(tipoNoticias) && !sectionName.equals(tipoInformacion)&& !sectionName.equalsIgnoreCase(tipoInteresa)) {

                txtMonth = findViewById(R.id.txtMonth);
                txtYear = findViewById(R.id.txtYear);
                txtDay = findViewById(R.id.txtDay);
                txtDayOther = findViewById(R.id.txtDayOther);
                txtTime = findViewById(R.id.txtTime);
                txtOrganiza = findViewById(R.id.txtOrganiza);
                txtLocation = findViewById(R.id.txtLocation);


                SimpleDateFormat formatearFecha = new SimpleDateFormat("EEEE, dd MMMM yyyy", new Locale("es_ES"));
                SimpleDateFormat formatoTime = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat formatoTimeNew = new SimpleDateFormat("HH:mm");

                // Catches only ParseException, and the time is set before the date is parsed, so a
                // bad date leaves the time shown and the date fields unchanged.
                try {
                    // The time arrives as HH:mm:ss and is shown as HH:mm; for example "18:30:00"
                    // becomes "18:30".
                    Date time = formatoTime.parse(event.getTime());
                    Log.d(logTag, "Time [" + formatoTimeNew.format(time) + " ]");

                    txtTime.setText(formatoTimeNew.format(time));

                    SimpleDateFormat formateador1 = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat formateadorMonth = new SimpleDateFormat("MMMM",new Locale("es","ES"));
                    SimpleDateFormat formateadorDia = new SimpleDateFormat("EEEE", new Locale("es", "ES"));
                    // Two-digit year; for example 2020 is shown as "/20".
                    SimpleDateFormat formateadorYear = new SimpleDateFormat("yy");
                    SimpleDateFormat formateadorDay = new SimpleDateFormat("dd");
                    Date fecha1 = formateador1.parse(event.getDate());
                    Log.d(logTag, "formateadorMonth.format(fecha1) [" + formateadorMonth.format(fecha1) + " ]");

                    // Month name and weekday are in Spanish, and the day number is two digits with
                    // a leading zero.
                    txtMonth.setText(formateadorMonth.format(fecha1));
                    txtYear.setText("/" + formateadorYear.format(fecha1) );
                    txtDay.setText(formateadorDia.format(fecha1));
                    txtDayOther.setText(formateadorDay.format(fecha1));

                    formatearFecha.format(fecha1);
                    if (sectionName.equals(tipoNoticias)) {
                        formatearFecha.format(event.getPublicationDate());
                    }
                    // The place name is set last, so it is skipped when either parse fails.
                    txtLocation.setText(event.getPlaceName());
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }


            }

            // The comarca section never binds the info button; every other section finds it, but
            // shows it only when a video URL is present.
            if (!sectionName.equalsIgnoreCase(tipoComarca)) {

                btnInfo = findViewById(R.id.imgInfo);
                if (event.getVideoUrl() != null && !TextUtils.isEmpty(event.getVideoUrl())) {
                    if (event.getButtonText() != null && !TextUtils.isEmpty(event.getButtonText())) {
                        // The server's button text is used when present; otherwise the label is "+
                        // " followed by the preview-information string.
                        btnInfo.setText(event.getButtonText());
                    } else {
                        btnInfo.setText("+ " + getResources().getString(R.string.txt_preview_information));
                    }
                    btnInfo.setVisibility(View.VISIBLE);
                }


                btnInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(logTag, "Clicked");
                        Intent i;

                        if (event.getVideoUrl().contains("http://") || event.getVideoUrl().contains("https://")) {
                            i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(event.getVideoUrl()));
                            startActivity(i);
                        } else {
                            i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("http://" + event.getVideoUrl()));
                            startActivity(i);
                        }

                    }
                });
            }


            // Interesa shows the informer name in the organizer view, replacing the organizer name
            // set above.
            if (sectionName.equals(tipoInteresa)) {
                txtOrganiza.setText(event.getInformerName());
            }

            // Esquelas, information and news get no save-bar handling and no map link.
            if ( sectionName.equals(tipoEsquelas) || sectionName.equals(tipoInformacion) || sectionName.equals(tipoNoticias)) {

            } else {
                Log.d(logTag, "Avisos");
                // A getFavorite value of 1 or more removes the favourite and anything lower adds
                // it; the request uses the stored device id and the event id.
                linearSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(logTag, "Avisos");


                        int id = event.getId();

                        if(favoritesFlag != null && !TextUtils.isEmpty(favoritesFlag)){
                            if (event.getFavorite() >= 1) {
                                removeFavourite(String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)), String.valueOf(id), context);
                            } else {
                                addFavourite(String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)), String.valueOf(id), context);
                            }
                        }else {
                            if (event.getFavorite() >= 1) {
                                removeFavourite(String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)), String.valueOf(id), context);
                            } else {
                                addFavourite(String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)), String.valueOf(id), context);
                            }
                        }

                    }
                });



                // Only the activities section opens the map.
                if (sectionName.equalsIgnoreCase(tipoActividades)) linearOpenMap.setOnClickListener(this);

                // The saved tint is applied only when getFavorite is exactly 1; otherwise just the
                // icon is reset, and the unsaved tint comes from removeFavourite.
                if (event.getFavorite() == 1) {
                    imgSave.setColorFilter(ContextCompat.getColor(context, R.color.color_change_save_tint), PorterDuff.Mode.MULTIPLY);
                    imgSave.setImageResource(R.drawable.ic_save);
                } else {
                    imgSave.setImageResource(R.drawable.ic_save);
                }


            }

            new ListDecorator().decorate(recycleImageList);

        } catch (Exception e2) {
            // Failures anywhere in the binding are only printed, and the views keep whatever was
            // set before the failure.
            e2.printStackTrace();
        }


    }

    @Override
    public void onClick(final View view) {

        // Every view that registers this listener is handled here by id; any other id does
        // nothing.
        switch (view.getId()) {

            case R.id.imageBack:
            case R.id.imgBack:
                // Goes back and then also finishes this activity.
                onBackPressed();
                finish();
                break;
            case R.id.imgHome:
                Intent homeIntent = new Intent(context, MainActivity.class);
                // Clears the current task, so the new MainActivity becomes the only screen in it.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                break;
            case R.id.imgFavoritos:

                Intent favoritosIntent = new Intent(this, FavouriteActivity.class);
                startActivity(favoritosIntent);

                break;
            case R.id.imgEvent:
                Intent intent = new Intent(this, ImageFullScreenActivity.class);
                // Passes the first-photo URL stored in bindEvent, which stays empty for anything
                // other than news with a photo.
                intent.putExtra("imgEvent", imageUrl);
                startActivity(intent);
                break;
            case R.id.linearOpenMap:
                // eventDetail must be loaded first.
                Uri gmmIntentUri = Uri.parse("geo:" + eventDetail.getLatitude() + "," + eventDetail.getLongitude() + "?q=" + eventDetail.getLatitude() + "," + eventDetail.getLongitude());
                // Builds a geo URI that both centres on and queries the event's coordinates, for
                // example "geo:lat,lng?q=lat,lng".
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // The intent is limited to the named maps package; when that app is not installed,
                // resolveActivity returns null and the tap does nothing.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
                break;
            case R.id.imgShare:

                showShareDialog();

                break;

        }


    }

    /**
     * Starts downloading the first photo to the shared image file, then shows the share dialog.
     * The file is written only when the download finishes, after the dialog is already on screen,
     * so each compartir method attaches whatever file exists at the moment it runs.
     */
    private void showShareDialog(){
        // Reads eventDetail, so the dialog can open only after loadEvent has succeeded.
        String url_img = eventDetail.getPhoto1Url().toString();

        Log.d("Tag","Url ["+ url_img + " ]");

        // The task downloads the URL stored in its constructor and ignores the empty parameter
        // array.
        new ImageDownloadTask(url_img).execute(new String[0]);

        dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.dailog_share, null);
        dialogBuilder.setView(dialogView);

        // The positive button is labelled as cancel and has an empty listener; AlertDialog closes
        // itself when a button is pressed.
        dialogBuilder.setPositiveButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        shareDialog = dialogBuilder.create();

        shareDialog.show();

        // The button is looked up after show(), because AlertDialog builds its buttons only once
        // it is shown.
        Button cancelar = shareDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)cancelar.getLayoutParams();
        params.gravity = Gravity.CENTER;
        cancelar.setLayoutParams(params);

    }



    //Abrimos publicidad de banner
    public void openBanner(String idbanner) {

        // Records a banner view and then opens the banner details screen after a success reply,
        // any other reply or an error; only a null reply opens nothing.
        Resources resources = context.getResources();
        String secretKey = resources.getString(R.string.secret_key);
        // The same value is hashed into the token and sent as the timestamp, so both must come
        // from this one reading.
        long currentTimeMillis = System.currentTimeMillis();
        String apiToken = AppUtils.hash(secretKey + currentTimeMillis + "Android");

        // A separate clock reading formatted as yyyy-MM-dd HH:mm:ss, for example "2020-03-05
        // 18:30:00", sent as the view date.
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(currentTime);



        Log.d(logTag, "Dispositive ID [" + (String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0))) + " ]");
        Log.d(logTag, "formattedDate [" + formattedDate + " ]");

        // The call carries the token, its millisecond timestamp, the device id (default 0), the
        // formatted date and the banner id.
        BaseApplication.getInstance().getApiService().postStatisticBanner(apiToken, String.valueOf(currentTimeMillis), String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)), formattedDate, idbanner)
                .enqueue(new ApiCallback<MessageIdResponse>(EventInfoActivity.this.context) {
            @Override
            public void onSuccess(MessageIdResponse response) {

                if(response == null){
                    return;
                }

                try {
                    // Both branches open the same screen; a success reply only adds a log line
                    // with the returned id.
                    if("success".equalsIgnoreCase(response.getApiMessage())){
                        Log.d(logTag, "APP Open [" + response.getId() + " ]");

                        Intent i = new Intent(context, BannerDetailsActivity.class);
                        startActivity(i);

                    }else {
                        Intent i = new Intent(context, BannerDetailsActivity.class);
                        startActivity(i);

                    }
                }catch (Exception e2){
                    e2.printStackTrace();
                }
            }

            @Override
            public void onError(ApiError error) {
                Intent i = new Intent(context, BannerDetailsActivity.class);
                startActivity(i);
            }
        });
    }


    /**
     * Marks the event as a favourite on the server. On a success reply it sets fav and favorite to
     * 1 on both event copies, applies the saved tint, notifies the observer and binds the event
     * again; the loading dialog is closed in every callback.
     */
    public void addFavourite(String dispositivo_id, String evento_id, Context context) {
        Resources resources = context.getResources();
        String secretKey = resources.getString(R.string.secret_key);
        long currentTimeMillis = System.currentTimeMillis();
        // The token hashes the secret key, these milliseconds and "Android", and the same
        // milliseconds are sent alongside it.
        String apiToken = AppUtils.hash(secretKey + currentTimeMillis + "Android");


        loadingDialog.show(context.getResources().getString(R.string.loading));
        BaseApplication.getInstance().getApiService().saveFavoriteEvent(apiToken, String.valueOf(currentTimeMillis), dispositivo_id, evento_id )
                .enqueue(new ApiCallback<MessageIdWrapper>(context) {
            @Override
            public void onSuccess(MessageIdWrapper response) {


                try {
                    // Dismissed before the null check, so a null reply cannot leave the dialog on
                    // screen.
                    loadingDialog.dismiss();
                    if (response == null) {
                        return;
                    }

                    if ("success".equalsIgnoreCase(response.getApiMessage())) {
                        Log.d(logTag,"Status [" + response.getApiMessage()+ " ]");
                        // Both copies are updated because the share text and the observer read
                        // eventData, while bindEvent below is given eventDetail.
                        eventData.setFav(1);
                        eventData.setFavorite(1);

                        eventDetail.setFav(1);
                        eventDetail.setFavorite(1);

                        imgSave.setColorFilter(ContextCompat.getColor(context, R.color.color_change_save_tint), android.graphics.PorterDuff.Mode.MULTIPLY);
                        imgSave.setImageResource(R.drawable.ic_save);

                        // A new observable and a newly constructed ListEventAllActivity are
                        // created on each success, so the notification with eventData reaches only
                        // that new instance.
                        EventObservable observable = new EventObservable();
                        ListEventAllActivity observer = new ListEventAllActivity();
                        observable.addObserver(observer);
                        observable.notifyEventChanged(eventData);

                        // Binding again refreshes the view state and registers every listener
                        // again, including a new save-bar listener that reads the updated favorite
                        // value.
                        bindEvent(eventDetail);

                        Toast.makeText(context,context.getResources().getString(R.string.agregadofavoritos),Toast.LENGTH_SHORT).show();
                    } else {
                        // A reply with any other message is shown and nothing changes.
                        new ErrorDialog().show(context, response.getApiMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiError error) {
                loadingDialog.dismiss();
                // A failed request shows a generic error and leaves both copies and the icon
                // unchanged.
                new ErrorDialog().show(context);
            }
        });
    }

    /**
     * Takes a View parameter, as a click handler declared in a layout requires; the banner id
     * comes from the "banner_id" preference and defaults to empty.
     */
    public void abrirAnuncio(View v) {
        openBanner(AppUtils.getString(context, "banner_id", ""));
    }


    /**
     * Removes the event from the server favourites; on a success reply it sets fav and favorite to
     * 0 on both copies, applies the unsaved tint and binds the event again.
     */
    public void removeFavourite(String dispositivo_id, String evento_id, Context context) {
        Resources resources = context.getResources();
        String secretKey = resources.getString(R.string.secret_key);
        long currentTimeMillis = System.currentTimeMillis();
        String apiToken = AppUtils.hash(secretKey + currentTimeMillis + "Android");


        loadingDialog.show(context.getResources().getString(R.string.loading));
        BaseApplication.getInstance().getApiService().removeFavoriteEvent(apiToken, String.valueOf(currentTimeMillis), dispositivo_id, evento_id)
                .enqueue(new ApiCallback<MessageIdWrapper>(context) {
            @Override
            public void onSuccess(MessageIdWrapper response) {
                try {
                    // Dismissed first, as in addFavourite, so the dialog closes even when the
                    // reply is null.
                    loadingDialog.dismiss();

                    if (response == null) {
                        return;
                    }

                    if ("success".equalsIgnoreCase(response.getApiMessage())) {
                        Log.d(logTag,"Status [" + response.getApiMessage()+ " ]");

                        // Both copies are reset to 0 for the same reason as in addFavourite.
                        eventData.setFav(0);
                        eventData.setFavorite(0);

                        eventDetail.setFav(0);
                        eventDetail.setFavorite(0);

                        // The unsaved tint replaces the colour filter that addFavourite or
                        // bindEvent applied.
                        imgSave.setColorFilter(ContextCompat.getColor(context, R.color.color_change_not_save_tint), android.graphics.PorterDuff.Mode.MULTIPLY);
                        imgSave.setImageResource(R.drawable.ic_save);

                        EventObservable observable = new EventObservable();
                        ListEventAllActivity observer = new ListEventAllActivity();
                        observable.addObserver(observer);
                        observable.notifyEventChanged(eventData);

                        bindEvent(eventDetail);

                        Toast.makeText(context, context.getString(R.string.eliminadofavoritos), Toast.LENGTH_SHORT).show();
                    } else {
                        // Any message other than "success" is shown, and the favourite state stays
                        // as it was.
                        new ErrorDialog().show(context, response.getApiMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiError error) {
                loadingDialog.dismiss();
                new ErrorDialog().show(context);
            }
        });
    }

    /**
     * Inner class that wraps java.util.Observable so a changed event can be pushed to registered
     * observers.
     */
    public class EventObservable extends Observable {
        /**
         * Captures eventPosition when the observable is constructed.
         */
        public int position = eventPosition;

        public void notifyEventChanged(Announcement e) {
            // setChanged must come first, because java.util.Observable skips notifyObservers
            // unless the changed flag is set.
            setChanged();
            Log.d(logTag, "Change Me");
            notifyObservers(e);

        }

    }




    /**
     * Fetches the event by id for this device, signed like the other calls. A null reply dismisses
     * the dialog and returns, which leaves the scroll view hidden; an error shows a generic
     * dialog.
     */
    public void loadEvent(String id, String dispositivo, Context context) {
        Resources resources = context.getResources();
        String secretKey = resources.getString(R.string.secret_key);
        long currentTimeMillis = System.currentTimeMillis();
        String apiToken = AppUtils.hash(secretKey + currentTimeMillis + "Android");


        Log.d(logTag, "evento_id [" + id + " ]");

        Log.d(logTag, "dispositive_id [" + dispositivo + " ]");

        loadingDialog.show(context.getResources().getString(R.string.loading));
        BaseApplication.getInstance().getApiService().getEventById(apiToken, String.valueOf(currentTimeMillis), id, dispositivo)
                .enqueue(new ApiCallback<Announcement>(context) {
            @Override
            public void onSuccess(Announcement response) {


                try {
                    loadingDialog.dismiss();
                    if (response == null) {
                        return;
                    }

                    if (response != null) {
                        Log.d(logTag,"Status [" + response.getApiMessage()+ " ]");
                        // eventDetail is stored before bindEvent runs, because the listeners
                        // registered there read it.
                        eventDetail = response;
                        // The intent copy is kept when present, and the fetched event is used only
                        // when none was passed.
                        if (eventData == null) eventData = response;
                        // The content becomes visible only once data is available.
                        scrollView.setVisibility(View.VISIBLE);
                        bindEvent(response);
                    } else {
                        new ErrorDialog().show(context, response.getApiMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiError error) {
                loadingDialog.dismiss();
                new ErrorDialog().show(context);
            }
        });
    }


    /**
     * Shares the text and the downloaded photo file through any app that accepts ACTION_SEND. The
     * file URI comes from FileProvider with the authority package name + ".provider", which must
     * match a declared provider that covers this path, or getUriForFile throws.
     */
    public void compartirEmail(View v){

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,"");

        // The body comes from buildShareText, which reads eventData.
        emailIntent.putExtra(Intent.EXTRA_TEXT,buildShareText());

        emailIntent.setType("image/jpeg");

        Uri imageUri = null;
        File imageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/aldiaImage.jpg");

        imageUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);

        // The grant flags let the receiving app open the content URI without storage permission.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        emailIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        // The subject is the municipality name followed by " Al Día".
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.municipio_name) + " Al D\u00eda");

        emailIntent.setType("image/jpeg");

        startActivity(emailIntent);
        // Dismisses the dialog created by showShareDialog; it is only reached if startActivity did
        // not throw.
        shareDialog.dismiss();
    }

    public void compartirFacebook(View v){

        // Builds the same text as buildShareText and passes it as the quote of the link share.
        String facebookText = buildFacebookText();

        // Shares the first photo's URL with text from the intent copy of the event (the loaded one
        // when the screen was opened without it). A null photo URL fails when it is parsed.
        com.facebook.share.widget.ShareDialog.show(this, new com.facebook.share.model.ShareLinkContent.Builder().setContentUrl(Uri.parse(eventData.getPhoto1Url())).setQuote(facebookText).build());

        // Closes the share dialog once the share dialog from the library has been shown.
        shareDialog.dismiss();
    }

    /**
     * Sends the text and the photo file to the messaging app package set on the intent. If that
     * app is missing, ActivityNotFoundException is caught and logged, and the share dialog is
     * closed either way.
     */
    public void compartirWhatsapp(View v){


        Uri imageUri = null;
        File imageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/aldiaImage.jpg");

        // Uses the same file and provider authority as compartirEmail, so the same provider
        // declaration rule applies.
        imageUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT,buildShareText());
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/jpeg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.e("Error whatsapp", "No est\u00e1 instalado");
        }

        shareDialog.dismiss();
    }

    /**
     * Builds the share message from eventData according to its type id 1 to 5, with the
     * type-specific lines first and then the more-information and municipality lines. An unknown
     * type returns only the formatted empty text. Types 1 to 5 upper-case the title, so the title
     * must not be null.
     */
    public String buildShareText(){

        String shareText = "";

        SimpleDateFormat formatearFecha = new SimpleDateFormat("EEEE dd.MMM.yyyy", new Locale("es", "ES"));
        SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
        SimpleDateFormat formatoDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatoTime = new SimpleDateFormat("HH:mm:ss");

        Date date = null;
        Date time = null;

        // Both values are parsed in one try, so when the date fails the time is never parsed and
        // stays null, and fecha becomes empty.
        try {
            date = formatoDate.parse(eventData.getDate());
            time = formatoTime.parse(eventData.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: 2020-03-05 and 18:30:00 give "jueves 05.mar.2020 a las 18:30". A missing or
        // malformed date or time leaves it empty.
        String fecha = date == null || time == null ? "" : formatearFecha.format(date) + " a las " + formatTime.format(time);

        char[] fechaAux = fecha.toCharArray();
        // Capitalises the weekday, e.g. "jueves" becomes "Jueves".
        if (fechaAux.length > 0) fechaAux[0] = Character.toUpperCase(fechaAux[0]);
        fecha = new String(fechaAux);

        // The formatter is applied once to the date text and again to the whole message before it
        // is returned.
        TextFormatter textFormatter = new TextFormatter();

        fecha = textFormatter.format(fecha);


        // Type 2 starts with the date line, and type 4 puts it after the section name and title;
        // types 1, 3 and 5 never use it.
        switch (eventData.getTypeId()){

            case 1: // Avisos

                shareText+=eventData.getTitle().toUpperCase()+'\n';

                shareText+=getString(R.string.informa)+" : "+eventData.getInformerName()+'\n'+'\n';


                break;

            case 2: // Actividades

                shareText+=fecha+'\n';
                shareText+=eventData.getTitle().toUpperCase()+'\n';
                shareText+=getString(R.string.lugar)+" : "+eventData.getPlaceName()+'\n';
                shareText+=getString(R.string.organiza)+" : "+eventData.getOrganizerName()+'\n'+'\n';

                break;

            case 3: // Noticias

                shareText+=eventData.getTitle().toUpperCase()+'\n';
                shareText+=getString(R.string.informa)+" : "+eventData.getInformerName()+'\n'+'\n';

                break;

            case 4: // Esquelas

                shareText+=getString(R.string.tipoesquelas)+'\n';
                shareText+=eventData.getTitle().toUpperCase()+'\n';
                shareText+=fecha+'\n';
                // For esquelas the organizer name is shown under the tanatorio label and the place
                // name under the iglesia label.
                shareText+=getString(R.string.tanatorio)+" : "+eventData.getOrganizerName()+'\n';
                shareText+=getString(R.string.iglesia)+" : "+eventData.getPlaceName()+'\n'+'\n';
                break;

            case 5:

                shareText+=eventData.getTitle().toUpperCase()+'\n';
                // Type 5 shares the full text of the event after its title.
                shareText+=eventData.getText()+'\n'+'\n';

                break;

            default:
                // Unknown types skip the closing lines, so they return only the formatted empty
                // string.
                return textFormatter.format(shareText);
        }

        // Every known type ends with the more-information label, then the upper-cased municipality
        // name and the app message text.
        shareText+=getString(R.string.masinformacion)+":"+'\n';
        shareText+=getString(R.string.municipio_name).toUpperCase()+" "+getString(R.string.textoappmensajes)+'\n';

        return textFormatter.format(shareText);
    }

    /**
     * Builds exactly the same text as buildShareText from eventData, step for step: same patterns,
     * same type cases and same closing lines. It is kept separate for the link share, so any
     * change to one has to be repeated in the other for the two to stay equal.
     */
    public String buildFacebookText() {
        String shareText = "";

        SimpleDateFormat formatearFecha = new SimpleDateFormat("EEEE dd.MMM.yyyy", new Locale("es", "ES"));
        SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
        SimpleDateFormat formatoDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatoTime = new SimpleDateFormat("HH:mm:ss");

        Date date = null;
        Date time = null;

        try {
            // Same parse order as buildShareText: a bad date also leaves the time unparsed.
            date = formatoDate.parse(eventData.getDate());
            time = formatoTime.parse(eventData.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty unless both values parsed, in which case it gives the weekday and date, " a las "
        // and the time in HH:mm.
        String fecha = date == null || time == null ? "" : formatearFecha.format(date) + " a las " + formatTime.format(time);

        char[] fechaAux = fecha.toCharArray();
        // Upper-cases only the first character, and only when the text is not empty.
        if (fechaAux.length > 0) fechaAux[0] = Character.toUpperCase(fechaAux[0]);
        fecha = new String(fechaAux);

        TextFormatter textFormatter = new TextFormatter();

        fecha = textFormatter.format(fecha);


        switch (eventData.getTypeId()){

            case 1: // Avisos

                shareText+=eventData.getTitle().toUpperCase()+'\n';

                shareText+=getString(R.string.informa)+" : "+eventData.getInformerName()+'\n'+'\n';


                break;

            case 2: // Actividades

                shareText+=fecha+'\n';
                shareText+=eventData.getTitle().toUpperCase()+'\n';
                shareText+=getString(R.string.lugar)+" : "+eventData.getPlaceName()+'\n';
                shareText+=getString(R.string.organiza)+" : "+eventData.getOrganizerName()+'\n'+'\n';

                break;

            case 3: // Noticias

                shareText+=eventData.getTitle().toUpperCase()+'\n';
                shareText+=getString(R.string.informa)+" : "+eventData.getInformerName()+'\n'+'\n';

                break;

            case 4: // Esquelas

                shareText+=getString(R.string.tipoesquelas)+'\n';
                shareText+=eventData.getTitle().toUpperCase()+'\n';
                shareText+=fecha+'\n';
                shareText+=getString(R.string.tanatorio)+" : "+eventData.getOrganizerName()+'\n';
                shareText+=getString(R.string.iglesia)+" : "+eventData.getPlaceName()+'\n'+'\n';
                break;

            case 5:

                shareText+=eventData.getTitle().toUpperCase()+'\n';
                shareText+=eventData.getText()+'\n'+'\n';

                break;

            default:
                // As in buildShareText, an unknown type returns without the closing lines.
                return textFormatter.format(shareText);
        }

        shareText+=getString(R.string.masinformacion)+":"+'\n';
        shareText+=getString(R.string.municipio_name).toUpperCase()+" "+getString(R.string.textoappmensajes)+'\n';

        return textFormatter.format(shareText);
    }

    @Override
    public void onBackPressed() {
        // Does only what the superclass does; onClick calls it before finishing.
        super.onBackPressed();
    }

    /**
     * Raw AsyncTask that downloads one image URL on a background thread and saves it, back on the
     * main thread, as the shared image file that the compartir methods attach.
     */
    public class ImageDownloadTask extends AsyncTask {

        String url;
        public ImageDownloadTask(String url) {
            this.url = url;
        }
        protected Bitmap downloadBitmap(String... params) {

            // try-with-resources closes the stream; the content is cast to InputStream, and an
            // IOException yields null, so nothing is saved.
            try (InputStream stream = (InputStream) new URL(this.url).getContent()) {
                return BitmapFactory.decodeStream(stream);
            }
            catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        protected void saveAndShare(Bitmap bitmap) {
            if (bitmap != null) {
                Log.d(logTag,"File Downloaded");
                File path = new File(Environment.getExternalStorageDirectory().getPath() + "/aldiaImage.jpg");
                // The old file is deleted before the new bitmap is written, so the shared path
                // never holds the previous event's image once a download succeeds.
                path.delete();
                Uri uri = null;
                try {
                    // AppUtils.saveBitmap writes the bitmap to that path; any exception it throws
                    // is only printed.
                    AppUtils.saveBitmap(EventInfoActivity.this,bitmap,path,900);


                    uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", path);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        @Override
        protected Object doInBackground(Object[] params) {
            // downloadBitmap reads this.url, not the parameters passed to execute.
            return downloadBitmap((String[]) params);
        }
        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread, so the file write in saveAndShare also runs there; a null
            // result writes nothing.
            saveAndShare((Bitmap)result);
        }
    }

}
