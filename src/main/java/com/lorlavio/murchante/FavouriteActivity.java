/*
 * Lists the device's favourite events that have not yet ended, earliest first, and offers a
 * tracked link to the current banner ad. Each onResume asks the API for the favourites of the
 * device id stored under dispositivo_id. The callback drops past events with filterEvents, sorts
 * the rest with EventDateComparator, and then either fills the list through EventListAdapter2 or
 * shows the empty-state layout. The list view and the empty layout are static fields assigned in
 * onCreate, so onCreate must run before any callback uses them. Both network calls are signed with
 * a hash of the secret key, the current millis and "Android".
 */
package com.lorlavio.murchante;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorlavio.murchante.adapter.EventListAdapter2;
import com.lorlavio.murchante.binding.ListBaseBinding;
import com.lorlavio.murchante.data.Announcement;
import com.lorlavio.murchante.data.AnnouncementList;
import com.lorlavio.murchante.data.MessageIdResponse;
import com.lorlavio.murchante.network.ApiCallback;
import com.lorlavio.murchante.network.ApiError;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.preferences.AppFlags;
import com.lorlavio.murchante.util.AppUtils;
import com.lorlavio.murchante.util.ErrorDialog;
import com.lorlavio.murchante.util.LoadingDialog;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

public class FavouriteActivity extends AppCompatActivity implements View.OnClickListener {

    EventListAdapter2 adapter;
    String logTag = "Favoritos";
    ListBaseBinding binding;
    Context context;
    /**
     * Only logged and cleared in onResume.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    int actualIndex = 0;


    int selectedIndex;

    /**
     * Static and reassigned by every onCreate, so callbacks update the views of the most recently
     * created instance.
     */
    public static LinearLayout noEventsLayout;
    public static ListView favouritesList;

    int favouritesCount = 0;

    private LoadingDialog loadingDialog;

    /**
     * Replaced whole by each successful load with the filtered, sorted list that is handed to a
     * new adapter.
     */
    ArrayList<Announcement> favourites = new ArrayList<Announcement>();


    /**
     * Returns a new list of the events that are upcoming or still running, and leaves the input
     * list unchanged. Each event's date ("yyyy-MM-dd") and time ("HH:mm:ss") are parsed
     * separately. If parsing fails, or anything else throws for an event, the stack trace is
     * printed, that event is left out and the loop continues.
     */
    private ArrayList<Announcement> filterEvents(ArrayList<Announcement> events) {


        ArrayList<Announcement> eventList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat stf = new SimpleDateFormat("HH:mm:ss");

        Log.d(logTag, "List size [" + events.size() + " ]");

        for (int i = 0; i < events.size(); i++) {
            // date comparisons
            Calendar check = GregorianCalendar.getInstance();
            // The cut-off is one calendar day before now, and the parsed date sits at midnight, so
            // only events dated today or later pass. For example, at 12:00 the cut-off is noon
            // yesterday: an event dated today (midnight) is after it and passes, while one dated
            // yesterday (midnight) is before it and is dropped.
            check.add(GregorianCalendar.DATE, -1);

            Calendar dateCal = null;
            try {

                Date startDate = sdf.parse(events.get(i).getDate());
                Date startTime = stf.parse(events.get(i).getTime());

                dateCal = new GregorianCalendar();
                dateCal.setTime(startDate);

                Calendar timeCal = new GregorianCalendar();

                timeCal.setTime(startTime);

                String durationTime = String.valueOf(events.get(i).getDurationMinutes());


                Log.d(logTag, "fecha [" + events.get(i).getDate() + " ]");

                if (check.before(dateCal)) {
                    Log.d(logTag, "If Condition");
                    long now = GregorianCalendar.getInstance().getTimeInMillis();
                    Calendar startCal = new GregorianCalendar();
                    // Seconds are not set here, so startCal keeps the seconds and milliseconds of
                    // the current time.
                    startCal.set(dateCal.get(Calendar.YEAR), dateCal.get(Calendar.MONTH), dateCal.get(Calendar.DAY_OF_MONTH), timeCal.get(Calendar.HOUR_OF_DAY), timeCal.get(Calendar.MINUTE));

                    // The end time is the start (date plus hour and minute) plus the duration. For
                    // example, at 12:00 an event today at 09:00 lasting 120 minutes ends at about
                    // 11:00 and is dropped, while one lasting 240 minutes ends at about 13:00 and
                    // is kept.
                    long endMillis = startCal.getTimeInMillis();


                    if (!TextUtils.isEmpty(durationTime)) {
                        // A duration that is not a whole number makes Long.valueOf throw a
                        // NumberFormatException, and the catch drops the event.
                        long min = Long.valueOf(durationTime);
                        endMillis = endMillis + TimeUnit.MINUTES.toMillis(min);
                    }

                    Log.d("ListActivity", "diferencia [" + endMillis + " ]");

                    // keep events that have not ended yet
                    if (endMillis >= now) {
                        eventList.add(events.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return eventList;


    }



    /**
     * Fetches the favourites for the given device id asynchronously. The loading dialog opens
     * before the request, and both callback paths close it. A result replaces favourites and
     * builds a new adapter instead of updating the old one.
     */
    public void loadFavourites(String dispositivoId)
    {
        final String secretKey = context.getResources().getString(R.string.secret_key);
        final long currentTimeMillis = System.currentTimeMillis();
        final String signature = AppUtils.hash(secretKey + currentTimeMillis + "Android");
        loadingDialog.show(getResources().getString(R.string.loading));
        BaseApplication.getInstance().getApiService().getFavoriteEvents(signature,String.valueOf(currentTimeMillis), dispositivoId).enqueue(new ApiCallback<AnnouncementList>(context) {
            @Override
            public void onSuccess(AnnouncementList response) {

                try {
                    // Dismissed first, so a null response or an exception below still closes it.
                    loadingDialog.dismiss();

                    if (response == null) {
                        return;
                    }

                    if (response.getAnnouncements() != null && response.getAnnouncements().size() > 0) {
                        // The cast requires the response list to be an ArrayList. Any other list
                        // type throws a ClassCastException into the catch below, and the views
                        // keep their current visibility.
                        favourites = filterEvents((ArrayList<Announcement>)response.getAnnouncements());

                        Log.d(logTag, "eventListShow size [" + favourites.size() + " ]");

                        // Sorting after filtering means the comparator sees only events whose date
                        // and time already parsed. If its own combined parse still fails, the
                        // IllegalArgumentException is caught below.
                        Collections.sort(favourites, new EventDateComparator());

                        if (favourites != null && favourites.size() > 0) {

                            noEventsLayout.setVisibility(View.GONE);
                            favouritesList.setVisibility(View.VISIBLE);

                            adapter = new EventListAdapter2(context, favourites);
                            FavouriteActivity.favouritesList.setAdapter(adapter);
                        }else
                        {

                            // Favourites that exist but have all ended also lead to the
                            // empty-state layout.
                            noEventsLayout.setVisibility(View.VISIBLE);
                            favouritesList.setVisibility(View.GONE);

                        }


                    } else {

                        noEventsLayout.setVisibility(View.VISIBLE);
                        favouritesList.setVisibility(View.GONE);

                    }


                } catch (Exception ex) {
                    ex.printStackTrace();

                }


            }

            @Override
            public void onError(ApiError err) {
                loadingDialog.dismiss();

                // A failed request shows an error dialog and switches to the empty state, which
                // hides any list shown earlier.
                new ErrorDialog().show(context);

                noEventsLayout.setVisibility(View.VISIBLE);
                favouritesList.setVisibility(View.GONE);


            }
        });

    }



    public void abrirAnuncio(View v) {
        // Reports the banner identified by the stored banner_id value and then opens its detail
        // screen.
        openBannerAd(AppUtils.getString(context, "banner_id", ""));


    }

    /**
     * Posts a banner statistic made of the device id, the local time as "yyyy-MM-dd HH:mm:ss" and
     * the banner id. BannerDetailsActivity then opens whatever the server replies: on "success",
     * on any other message, and on error alike. Only a null response leaves the screen unchanged.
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
            public void onSuccess(MessageIdResponse response) {
                if (response == null) {
                    return;
                }


                try {

                    // The "success" branch only adds a log line with the returned id, and both
                    // branches start the same screen.
                    if ("success".equalsIgnoreCase(response.getApiMessage())) {
                        Log.d(logTag, "APP Open [" + response.getId() + " ]");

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


    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }



    @Override
    public void onClick(View v) {

        // Both back buttons call onBackPressed and then finish, and the home button clears the
        // task so that only MainActivity remains.
        switch(v.getId())
        {
            case R.id.imageBack:
                onBackPressed();

                finish();

                break;
            case R.id.imgHome:

                Intent homeIntent = new Intent(context, MainActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);

                break;
            case R.id.imgBackFav:

                onBackPressed();

                finish();

                break;

            default:
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_favourite);

        loadingDialog = new LoadingDialog(this);

        noEventsLayout = findViewById(R.id.linearNoEvents);
        favouritesList = findViewById(R.id.listViewFavoritos);

        context =this;


        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {

            Log.d(logTag, "favoritos [" + extras.getString("favoritos") + " ]");

            // These extras are read only when "index" is present. In that case "favoritos" and
            // "actual" must also hold decimal integers, because Integer.valueOf throws a
            // NumberFormatException for null or non-numeric text and onCreate would then fail.
            if (extras.getString("index")!=null) {

                selectedIndex = Integer.valueOf(extras.getString("index"));
                favouritesCount = Integer.valueOf(extras.getString("favoritos"));
                actualIndex = Integer.valueOf(extras.getString("actual"));
            }
        }



        binding.imageBack.setOnClickListener(this);
        binding.imgBackFav.setOnClickListener(this);
        binding.imgHome.setOnClickListener(this);


        Picasso.get()
                .load(AppUtils.getString(context,"image_banner",""))
                .into(binding.imgBanner);

        // The logo is requested only when a path is stored.
        if (!TextUtils.isEmpty(AppUtils.getString(context, "image_municipio_file_path", ""))) {
            Picasso.get()
                    .load(AppUtils.getString(context, "image_municipio_file_path", ""))
                    .config(Bitmap.Config.RGB_565)
                    .into(binding.logoMunicipio);
        }



    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_favoritos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // action_settings is consumed with no action, and any other item goes to the default
            // handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Orders announcements by the instant formed from the date and time joined with a space, so
     * two events on the same day are ordered by time, "09:00:00" before "18:30:00". The raw
     * Comparator casts both arguments to Announcement, and each new comparator has its own
     * SimpleDateFormat.
     */
    class EventDateComparator implements Comparator {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        @Override
        public int compare(Object object1, Object object2) {
            return compareEvents((Announcement)object1, (Announcement)object2);
        }

        public int compareEvents(Announcement object1, Announcement object2) {
            try {
                return sdf.parse(object1.getDate() + " " + object1.getTime()).compareTo(sdf.parse(object2.getDate() + " " + object2.getTime()));
            } catch (ParseException e) {
                // Wraps the checked ParseException so that compare can throw it. It then
                // propagates out of Collections.sort to the caller's catch.
                throw new IllegalArgumentException(e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();



        // When the shared AppFlags.shouldFinish flag is true, finish is called as soon as the
        // screen comes back to the front.
        if (AppFlags.shouldFinish) {
            finish();
        }


        Log.d(logTag, "size [" + items.size() + " ]");

        items.clear();

        // Reloading on every resume keeps the list current after the user returns from another
        // screen.
        loadFavourites(String.valueOf(AppUtils.getInt(context,"dispositivo_id",0)));


    }





}
