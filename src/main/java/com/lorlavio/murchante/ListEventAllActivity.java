/*
 * Shows the content of one section button picked from a list passed in the starting intent, either
 * as events fetched from the server or as a web page in an embedded WebView. Fetched events pass
 * through filterUpcomingEvents and then feed two things: an EventListAdapter, and an eventDates
 * list that the calendar dialog highlights. The three header actions (calendar day, filter dialog,
 * newest events) narrow that adapter in place, and each reports a button value through
 * postFilterSelected. The filter state lives in public static fields, so it outlives an instance
 * until onBackPressed resets it. Edits made on the event detail screen arrive through the Observer
 * callback and are written back into the adapter's list in onResume.
 */
package com.lorlavio.murchante;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavio.murchante.adapter.EventListAdapter;
import com.lorlavio.murchante.binding.WebContentBinding;
import com.lorlavio.murchante.data.Announcement;
import com.lorlavio.murchante.data.AnnouncementList;
import com.lorlavio.murchante.data.Festival;
import com.lorlavio.murchante.data.MessageIdResponse;
import com.lorlavio.murchante.data.Municipality;
import com.lorlavio.murchante.data.response.ApiResponse;
import com.lorlavio.murchante.data.response.InformaItem;
import com.lorlavio.murchante.data.response.OrganizaItem;
import com.lorlavio.murchante.network.ApiCallback;
import com.lorlavio.murchante.network.ApiError;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.preferences.AppFlags;
import com.lorlavio.murchante.preferences.PreferenceHelper;
import com.lorlavio.murchante.util.AppUtils;
import com.lorlavio.murchante.util.ErrorDialog;
import com.lorlavio.murchante.util.LoadingDialog;
import com.squareup.picasso.Picasso;
import com.stacktips.view.CustomCalendarView;
import com.stacktips.view.DayView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/**
 * Implements Observer so that update can receive an edited Announcement together with its list
 * position. These values wait in static fields until onResume applies them.
 */
public class ListEventAllActivity extends AppCompatActivity implements Observer {
    String TAG = "ListEventAll";
    public WebContentBinding binding;
    private int initialPage = 1;
    CustomCalendarView calendarView;

    Context context;
    SimpleDateFormat dateFormat;
    Calendar calendar;
    Dialog calendarDialog;



    /**
     * Dates of the listed events as dd-MM-yyyy strings, rebuilt by each successful fetch. It is
     * null until the first fetch returns data, and calenderview checks it before opening the
     * calendar.
     */
    ArrayList<String> eventDates;
    /**
     * Events left after filterUpcomingEvents, replaced by each successful fetch. Whether it is
     * empty decides if the filter and newest-events actions do anything or only show a toast.
     */
    ArrayList<Announcement> events = new ArrayList<>();
    EventListAdapter eventAdapter;
    Button showAllButton;
    private LoadingDialog loadingHelper;

    /**
     * Section buttons taken from the intent extras. The button at selectedPosition supplies the
     * flags that decide which header actions are visible, the tab colour, the title and the data
     * source.
     */
    ArrayList<Festival> buttonList = new ArrayList<>();
    int selectedPosition;

    ArrayList<String> categoryNames = new ArrayList<>();
    ArrayList<String> categoryItems = new ArrayList<>();
    ArrayList<InformaItem> categoryObjects = new ArrayList<>();
    private AlertDialog.Builder filterDialogBuilder;
    private AlertDialog filterDialog;
    ArrayAdapter<String> filterAdapter;
    ArrayList<OrganizaItem> organiserObjects = new ArrayList<>();
    ArrayList<String> organiserNames = new ArrayList<>();

    ArrayList<Municipality> municipalityObjects = new ArrayList<>();
    ArrayList<String> municipalityNames = new ArrayList<>();

    /**
     * Filter state kept in static fields, so it survives the activity instance. selectedDate holds
     * a dd-MM-yyyy day from the calendar and selectedFilterValue holds the id of the last chosen
     * filter entry; onBackPressed clears both to empty.
     */
    public static boolean filterActive;
    public static boolean newEventsActive;
    public static String selectedDate, selectedFilterValue;
    ArrayList<String> municipalityNameList = new ArrayList<>();
    ArrayList<String> organiserNameList = new ArrayList<>();
    /**
     * dateFilterActive is true while a calendar day narrows the list. Unlike the static flags, it
     * belongs to this instance.
     */
    public boolean hasDateFilter = false, dateFilterActive = false;
    private float touchStartX = 0, touchStartY = 0, touchEndX = 0, touchEndY = 0;
    /**
     * Event edited on the detail screen and its index in the adapter's list, both set by update
     * and applied in onResume. A null event or a position of -1 means no edit is pending.
     */
    public static Announcement lastEvent;
    public static int lastEventPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_event_all);
        loadingHelper = new LoadingDialog(this);
        context = this;


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The launching screen passes the button index and the full button list; a missing
            // position defaults to 0.
            selectedPosition = bundle.getInt("position", 0);
            buttonList = (ArrayList<Festival>) bundle.getSerializable("buttonList");
        }

        Log.d(TAG, "buttonList size [" + buttonList.size() + " ]");
        Log.d(TAG, "positionBtn [" + selectedPosition + " ]");



        // Each of the three header actions is shown only when the button's matching flag equals 1.
        // INVISIBLE, unlike GONE, keeps the icon's space in the header layout.
        if (buttonList.get(selectedPosition).getHasFilter() == 1) {
            binding.imgFilter.setVisibility(View.VISIBLE);
        } else {
            binding.imgFilter.setVisibility(View.INVISIBLE);
        }


        if (buttonList.get(selectedPosition).getHasNewButton() == 1) {
            binding.imageLatest.setVisibility(View.VISIBLE);
        } else {
            binding.imageLatest.setVisibility(View.INVISIBLE);
        }


        if (buttonList.get(selectedPosition).getHasCalendar() == 1) {
            binding.imageViewCalender.setVisibility(View.VISIBLE);
        } else {
            binding.imageViewCalender.setVisibility(View.INVISIBLE);
        }


        // Type ids 1 to 6 each pick a tab colour. Any other id, including the web sections above
        // 6, falls back to the same colour as type 2.
        if (buttonList.get(selectedPosition).getTypeId() == 1) {
            binding.linearTab.setBackgroundColor(getResources().getColor(R.color.tab_avisos));
        } else if (buttonList.get(selectedPosition).getTypeId() == 2) {
            binding.linearTab.setBackgroundColor(getResources().getColor(R.color.tab_actividades));
        } else if (buttonList.get(selectedPosition).getTypeId() == 3) {
            binding.linearTab.setBackgroundColor(getResources().getColor(R.color.tab_noticias));
        } else if (buttonList.get(selectedPosition).getTypeId() == 4) {
            binding.linearTab.setBackgroundColor(getResources().getColor(R.color.tab_comarcas));
        } else if (buttonList.get(selectedPosition).getTypeId() == 5) {
            binding.linearTab.setBackgroundColor(getResources().getColor(R.color.tab_information));
        } else if (buttonList.get(selectedPosition).getTypeId() == 6) {
            binding.linearTab.setBackgroundColor(getResources().getColor(R.color.tab_esquelas));
        } else {
            binding.linearTab.setBackgroundColor(getResources().getColor(R.color.tab_actividades));
        }


        binding.txtTitle.setText(buttonList.get(selectedPosition).getName());

        Log.d(TAG, "Image Path [" + AppUtils.getString(context, "image_municipio_file_path", "") + " ]");
         // The municipality logo loads only when a stored path exists. RGB_565 uses two bytes per
         // pixel instead of the four of ARGB_8888.
         if (!TextUtils.isEmpty(AppUtils.getString(context, "image_municipio_file_path", ""))) {
            Picasso.get().load(AppUtils.getString(context, "image_municipio_file_path", "")).config(Bitmap.Config.RGB_565).into(binding.logoMunicipio);
        }

        // If the button's mini logo fails to load, the calendar drawable is shown in its place.
        Picasso.get().load(buttonList.get(selectedPosition).getMiniLogo()).error(R.drawable.ic_calenderr).into(binding.imgEventTitle);
        Picasso.get().load(AppUtils.getString(context, "image_banner", "")).into(binding.imgBanner);


        // Opens the favourites screen on top of this one without finishing it.
        binding.imgFavoritos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, FavouriteActivity.class);
                startActivity(i);
            }
        });


        binding.imgBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the static filter state is reset just as it is
                // for the system back key.
                ListEventAllActivity.this.onBackPressed();
            }
        });


        binding.listViewEvents.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });


        Log.d(TAG, "Id despositive [" + AppUtils.getInt(context, "dispositivo_id", 0) + " ]");

        // The data source depends on the type id. Type 4 fetches by the stored municipality and
        // device ids, ids above 6 load the button's url in the WebView, and every other id fetches
        // with the button's own id as the category.
        if (buttonList.get(selectedPosition).getTypeId() == 4) {
            fetchEventsByMunicipio(String.valueOf(AppUtils.getInt(context, "municipio_id", 0)), String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)));
        } else if (buttonList.get(selectedPosition).getTypeId() > 6) {
            // In the web branch the list is hidden and the WebView shown. JavaScript and DOM
            // storage are enabled, the page is scaled to fit the width, and pinch zoom works
            // without the on-screen zoom buttons.
            if (loadingHelper != null) {
                loadingHelper.show("Loading");
            }
            binding.listViewEvents.setVisibility(View.GONE);
            binding.webViewListEvents.setVisibility(View.VISIBLE);
            WebSettings  webSettings = binding.webViewListEvents.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            binding.webViewListEvents.setWebViewClient(new ExternalLinkWebClient());
            if (!buttonList.get(selectedPosition).getUrl().contains("http")) {
                Log.d(TAG, "Url [" + "http://" + buttonList.get(selectedPosition).getUrl() + " ]");
                binding.webViewListEvents.loadUrl("http://" + buttonList.get(selectedPosition).getUrl());
            } else {
                Log.d(TAG, "Url [" + buttonList.get(selectedPosition).getUrl() + " ]");
                binding.webViewListEvents.loadUrl(buttonList.get(selectedPosition).getUrl());
            }

            // The loading dialog closes after a fixed 3000 ms, whether or not the page has
            // finished loading.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingHelper.dismiss();
                }
            }, 3000);
        } else {
            fetchEventsByCategory(String.valueOf(buttonList.get(selectedPosition).getId()));
        }


    }

    @Override
    protected void onDestroy() {
        // Clearing the static event stops a later onResume from writing this edit into the
        // adapter's list again, because that step needs both a non-null event and a position other
        // than -1.
        lastEvent = null;
        // Closed within the three seconds of a web section, the dialog goes with the screen.
        loadingHelper.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // A pending edit replaces the entry at its recorded position in the adapter's static
            // list, and then the adapter redraws. Any exception thrown anywhere in this method is
            // caught and ignored below.
            if (lastEventPosition != -1 && lastEvent != null) {
                Log.d(TAG, "Title [" + lastEvent.getTitle() + " ]");
                if (EventListAdapter.events != null && EventListAdapter.events.size() > 0) {
                    EventListAdapter.events.set(lastEventPosition, lastEvent);
                }
                eventAdapter.notifyDataSetChanged();
            }

            // A pending refresh reloads the list as onCreate loaded it, by municipality for a type-4
            // button and by the button's category id otherwise, and then clears the app-wide flag,
            // so the reload happens only once.
            if (AppFlags.needsRefresh) {
                if (buttonList.get(selectedPosition).getTypeId() == 4) fetchEventsByMunicipio(String.valueOf(AppUtils.getInt(context, "municipio_id", 0)), String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)));
                else fetchEventsByCategory(String.valueOf(buttonList.get(selectedPosition).getId()));
                AppFlags.needsRefresh = false;
            }
        } catch (Exception e) {
            e.getMessage();
        }


    }

    /**
     * Keeps only the events whose end, meaning start time plus duration, is not yet past; the
     * input order is kept. The date comes as yyyy-MM-dd and the time as HH:mm:ss, and the day from
     * one is combined with the hour and minute from the other in the default time zone. Example:
     * an event starting at 18:30 that lasts 90 minutes stays listed at 19:59 and is dropped at
     * 20:01. An event whose date, time or duration fails to parse throws inside the loop and is
     * left out by the catch.
     */
    private ArrayList<Announcement> filterUpcomingEvents(ArrayList<Announcement> eventList) {
        ArrayList<Announcement> validEventList = new ArrayList<>();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");

        Log.d(TAG, "List size [" + eventList.size() + " ]");


        for (int i = 0; i < eventList.size(); i++) {
            GregorianCalendar.getInstance().add(Calendar.DATE, -1);

            try {
                Date date = simpleDateFormat.parse(eventList.get(i).getDate());
                Date time = simpleTimeFormat.parse(eventList.get(i).getTime());


                Calendar startDate = new GregorianCalendar();
                startDate.setTime(date);


                Calendar beginTime = new GregorianCalendar();
                beginTime.setTime(time);

                String eventDurationString = String.valueOf(eventList.get(i).getDurationMinutes());

                Log.d(TAG, "fecha [" + eventList.get(i).getDate() + " ]");


                Log.d(TAG, "If Condition");

                long currentTimeMillis = 0, activityMillis = 0;
                currentTimeMillis = GregorianCalendar.getInstance().getTimeInMillis();
                // The duration in minutes becomes milliseconds; an empty duration counts as 0, so
                // such an event drops as soon as its start time has passed.
                long eventDurationMillis = TextUtils.isEmpty(eventDurationString) ? 0 : TimeUnit.MINUTES.toMillis(Long.valueOf(eventDurationString));

                // The event stays listed until its start time plus its duration has passed
                Calendar startDateTime = new GregorianCalendar();
                // Only year, month, day, hour and minute are set here, so the seconds and
                // milliseconds keep the values the calendar had when it was created.
                startDateTime.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE), beginTime.get(Calendar.HOUR_OF_DAY), beginTime.get(Calendar.MINUTE));
                activityMillis = startDateTime.getTimeInMillis() + eventDurationMillis;

                Log.d("ListActivity", "milisactividad [" + activityMillis + " ]");
                Log.d("ListActivity", "milisactual [" + currentTimeMillis + " ]");

                // The comparison uses >=, so an event that ends at exactly this millisecond is
                // still kept.
                if (activityMillis >= currentTimeMillis) {
                    validEventList.add(eventList.get(i));
                }


            } catch (Exception e) {
                e.printStackTrace();

            }


        }
        return validEventList;
    }

    /**
     * Click handler bound from the layout for the banner. It passes the stored banner id to
     * openBannerDetails, or an empty string when none is stored.
     */
    public void abrirAnuncio(View view) {
        openBannerDetails(AppUtils.getString(context, "banner_id", ""));
    }


    /**
     * Reports which header action was used: calenderview sends 1, filtrar sends 2 and latestEvents
     * sends 3. Like every request in this activity, it authenticates with a hash of the secret
     * key, the current millis and the literal Android, and sends those same millis alongside the
     * hash. The timestamp is sent as yyyy-MM-dd HH:mm:ss in the device's zone. A successful answer
     * needs no action, and a failed call shows the generic error dialog.
     */
    public void postFilterSelected(String btnValue) {
        String secretKey = context.getResources().getString(R.string.secret_key);
        long currentTime = System.currentTimeMillis();
        String authToken = AppUtils.hash(secretKey + currentTime + "Android");
        Date now = Calendar.getInstance().getTime();
        System.out.println("Current time => " + now);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(now);
        Log.d(TAG, "Dispositive ID [" + AppUtils.getInt(context, "dispositivo_id", 0) + " ]");
        Log.d(TAG, "formattedDate [" + formattedDate + " ]");

        Log.d(TAG, "filtroSelected");
        BaseApplication.getInstance().getApiService().postFiltroSelected(authToken, String.valueOf(currentTime), String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)), formattedDate, btnValue)
                .enqueue(new ApiCallback<MessageIdResponse>(this) {
                    @Override
                    public void onSuccess(MessageIdResponse response) {
                        if (response == null) {
                            return;
                        } else {
                            try {
                                if (response != null && response.getApiMessage() != null) {


                                    if (response.getApiMessage().equalsIgnoreCase("success")) {
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    @Override
                    public void onError(ApiError apiError) {
                        ErrorDialog errorDialog = new ErrorDialog();
                        errorDialog.show(ListEventAllActivity.this);


                    }
                });


    }

    /**
     * Click handler for the filter icon. When events are listed, it toggles the static
     * filterActive, reports value 2 and requests the filter options; the callback for that request
     * rebuilds the lists and opens the dialog. When there are no events, it only shows a toast and
     * changes nothing.
     */
    public void filtrar(View view) {


        if (events != null && events.size() > 0) {

            // These clears only matter until the fetchFilterOptions callback replaces the lists
            // with new ones.
            categoryNames.clear();
            categoryItems.clear();
            organiserNames.clear();
            organiserNameList.clear();

            if (!filterActive) {
                filterActive = true;
            } else {
                filterActive = false;
            }
            this.postFilterSelected("2");
            fetchFilterOptions(String.valueOf(AppUtils.getInt(context, "municipio_id", 0)), String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)), String.valueOf(buttonList.get(selectedPosition).getId()));

        } else {
            Toast.makeText(context, getResources().getString(R.string.toast_preview_filter_not_work), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Toggles the newest-events view. Value 3 is reported before the events are checked, so it is
     * sent even when only the toast appears. The icon keeps one drawable, and only its tint
     * changes between on and off.
     */
    public void latestEvents(View view) {
        this.postFilterSelected("3");
        if (events != null && events.size() > 0) {
            if (!newEventsActive) {
                newEventsActive = true;
                binding.imageLatest.setColorFilter(ContextCompat.getColor(context, R.color.color_change_save_tint), PorterDuff.Mode.MULTIPLY);
                binding.imageLatest.setImageResource(R.drawable.ic_new);
            } else {
                newEventsActive = false;
                binding.imageLatest.setColorFilter(ContextCompat.getColor(context, R.color.color_change_not_save_tint), PorterDuff.Mode.MULTIPLY);
                binding.imageLatest.setImageResource(R.drawable.ic_new);
            }

            // When the view is turned on, the adapter narrows to events by open date. When it is
            // turned off and no filter is stored, the full list returns and the early return skips
            // the final notify. When it is turned off while a filter is active, the list is reset
            // and the stored selectedFilterValue is applied again.
            if (newEventsActive) {
                eventAdapter.filterByOpenDate();
            } else {
                if (!filterActive) {
                    binding.linearNoEvents.setVisibility(View.GONE);
                    binding.listViewEvents.setVisibility(View.VISIBLE);
                    eventAdapter.resetFilter();
                    return;
                }
                eventAdapter.resetFilter();
                if (!filterActive) {
                    eventAdapter.resetFilter();
                    try {
                        eventAdapter.filterByDate(selectedDate);
                        eventAdapter.notifyDataSetChanged();
                        return;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                eventAdapter.filtrar(selectedFilterValue);
            }

            eventAdapter.notifyDataSetChanged();

        } else {
            Toast.makeText(context, getResources().getString(R.string.toast_preview_new_event_not_work), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * After the screen is left, the shared filter flags, the stored day and the filter value are
     * reset, so a new instance starts unfiltered. volverHome ends up here too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dateFilterActive = false;
        newEventsActive = false;
        filterActive = false;
        selectedDate = "";
        selectedFilterValue = "";
    }

    /**
     * Click handler for the calendar icon. It increments a stored counter through PreferenceHelper
     * and opens the calendar only when at least one event date exists; otherwise it shows a toast.
     * It reports value 1 in either case. dateFormat is set to dd-MM-yyyy here so that the
     * decorator's strings match eventDates.
     */
    public void calenderview(View view) {


        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        binding.imageViewCalender.setVisibility(View.VISIBLE);
        int calCounter = PreferenceHelper.getCalCounter(this);
        Log.d(TAG, "bcal [" + calCounter + " ]");
        PreferenceHelper.setCalCounter(this, calCounter + 1);
        Log.d(TAG, "bcal [" + calCounter + " ]");
        if (eventDates != null && eventDates.size() > 0) {
            showCalendarDialog();
        } else {
            Toast.makeText(this, getResources().getString(R.string.toast_preview_no_event_not_found), Toast.LENGTH_SHORT).show();
        }

        this.postFilterSelected("1");


    }

    public void volverHome(View view) {
        onBackPressed();
    }

    /**
     * Colours every day cell whose dd-MM-yyyy text appears in eventDates. The loop does not stop
     * at a match, so a date listed twice simply sets the same colour again. It reads the
     * activity's dateFormat and eventDates, so both must be set before the calendar draws.
     */
    private class DayHighlightDecorator implements com.stacktips.view.DayDecorator {
        @Override
        public void decorate(DayView cellView) {
            String date = dateFormat.format(cellView.getDate());
            for (int i = 0; i < eventDates.size(); i++) {
                if (eventDates.get(i).equalsIgnoreCase(date)) {
                    cellView.setBackgroundColor(Color.parseColor("#f083bc"));
                }
            }
        }
    }


    /**
     * Attaches the single decorator and redraws the current month so the event days appear
     * highlighted. It needs calendarView and calendar, which showCalendarDialog assigns just
     * before calling it.
     */
    private void setupCalendarDecorators() {
        List<com.stacktips.view.DayDecorator> decoratorList = new ArrayList<>();
        decoratorList.add(new DayHighlightDecorator());
        calendarView.setDecorators(decoratorList);
        calendarView.refreshCalendar(calendar);
    }

    /**
     * Builds a new title-less dialog on each call, opening on the current month and closable with
     * back. Days that fall outside the shown month are hidden.
     */
    private void showCalendarDialog() {
        calendarDialog = new Dialog(this);
        calendarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        calendarDialog.setCancelable(true);
        calendarDialog.setContentView(R.layout.dialog_calender);
        calendarView = calendarDialog.findViewById(R.id.calendar_view);
        calendar = Calendar.getInstance(Locale.getDefault());
        // Weeks start on Monday.
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setShowOverflowDate(false /* Hide overflow date */);
        showAllButton = calendarDialog.findViewById(R.id.buttonShowAll);
        calendarView.refreshCalendar(calendar);
        setupCalendarDecorators();
        calendarView.setCalendarListener(new com.stacktips.view.CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                // Every tapped day is stored in selectedDate, even a day without events. Only a
                // day found in eventDates closes the dialog, tints the icon, resets the adapter
                // and then narrows it to that day, so the day filter always starts from the full
                // list. Tapping a day with no events leaves the dialog open.
                String pickedDate = dateFormat.format(date);

                boolean eventSelected = false;
                selectedDate = pickedDate;
                for (int i = 0; i < eventDates.size(); i++) {
                    if (eventDates.get(i).equalsIgnoreCase(pickedDate)) {
                        eventSelected = true;
                        break;
                    }
                }

                if (eventSelected) {

                    dateFilterActive = true;
                    binding.imageViewCalender.setColorFilter(ContextCompat.getColor(context, R.color.color_change_save_tint), PorterDuff.Mode.MULTIPLY);
                    binding.imageViewCalender.setImageResource(R.drawable.ic_calender);

                    Log.d(TAG, "Image Visiblility [" + binding.imageViewCalender.getVisibility() + " ]");


                    calendarDialog.dismiss();
                    eventAdapter.resetFilter();

                    try {
                        eventAdapter.filterByDate(pickedDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (dateFilterActive) {
                        // While a day is chosen, the filter and newest-events icons are hidden and
                        // made unclickable.
                        binding.imgFilter.setClickable(false);
                        binding.imgFilter.setVisibility(View.INVISIBLE);
                        binding.imageLatest.setClickable(false);
                        binding.imageLatest.setVisibility(View.INVISIBLE);
                    } else {
                        binding.imgFilter.setVisibility(View.VISIBLE);
                        binding.imageLatest.setVisibility(View.VISIBLE);
                        binding.imgFilter.setClickable(true);
                        binding.imageLatest.setClickable(true);
                    }

                }
            }

            @Override
            public void onMonthChanged(Date date) {

            }
        });
        // "Show all" clears the day filter and the stored date and restores the full list. The
        // filter and newest-events icons come back, clickable again, only where the button's flags
        // allow them, matching the visibility rules in onCreate.
        showAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateFilterActive = false;
                binding.imageViewCalender.setColorFilter(ContextCompat.getColor(context, R.color.color_change_not_save_tint), PorterDuff.Mode.MULTIPLY);
                binding.imageViewCalender.setImageResource(R.drawable.ic_calender);
                calendarDialog.dismiss();
                eventAdapter.resetFilter();
                selectedDate = "";
                if (buttonList.get(selectedPosition).getHasFilter() == 1) {
                    binding.imgFilter.setVisibility(View.VISIBLE);
                    binding.imgFilter.setClickable(true);
                } else {
                    binding.imgFilter.setClickable(false);
                    binding.imgFilter.setVisibility(View.INVISIBLE);
                }

                if (buttonList.get(selectedPosition).getHasNewButton() == 1) {
                    binding.imageLatest.setVisibility(View.VISIBLE);
                    binding.imageLatest.setClickable(true);
                } else {
                    binding.imageLatest.setVisibility(View.INVISIBLE);
                    binding.imageLatest.setClickable(false);
                }
            }
        });
        calendarDialog.show();
    }

    /**
     * Loads a municipality's events for the device under a loading dialog. On success the dialog
     * closes, the upcoming events replace the list, their dates are rebuilt as dd-MM-yyyy for the
     * calendar, and a new adapter is bound. An empty result, or a list that filtering leaves
     * empty, shows the no-events panel. A null response returns without touching the views, and an
     * error shows the error dialog together with the no-events panel.
     */
    public void fetchEventsByMunicipio(String municipioId, String deviceId) {
        String secretKey = context.getResources().getString(R.string.secret_key);
        long currentTime = System.currentTimeMillis();
        String authToken = AppUtils.hash(secretKey + currentTime + "Android");
        Log.d(TAG, "currentTime [" + currentTime + " ]");
        Log.d(TAG, "DISPOSITIVO_ID [" + deviceId + " ]");
        Log.d(TAG, "municipio_id [" + municipioId + " ]");

        loadingHelper.show(getResources().getString(R.string.loading));

        BaseApplication.getInstance().getApiService().getEventosForComarca(authToken, String.valueOf(currentTime), municipioId, deviceId)
                .enqueue(new ApiCallback<AnnouncementList>(this) {
                    @Override
                    public void onSuccess(AnnouncementList response) {
                        try {

                            // The loading dialog closes first, so it goes away even if a later
                            // step throws into the catch.
                            loadingHelper.dismiss();

                            if (response == null) {
                                return;
                            } else {
                                if (response != null && response.getAnnouncements() != null && response.getAnnouncements().size() > 0) {
                                    events = filterUpcomingEvents((ArrayList<Announcement>) response.getAnnouncements());

                                    Log.d(TAG, "eventListShow size [" + events.size() + " ]");

                                    eventDates = new ArrayList<>();
                                    dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                                    for (int i = 0; i < events.size(); i++) {

                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                        Log.d(TAG, "Fecha [" + events.get(i).getDate() + " ]");
                                        // Every date here already parsed with this same pattern
                                        // inside filterUpcomingEvents, so converting it from
                                        // yyyy-MM-dd to dd-MM-yyyy works for each listed event.
                                        Date date = format.parse(events.get(i).getDate());
                                        eventDates.add(dateFormat.format(date));
                                    }

                                    if (events != null && events.size() > 0) {
                                        binding.linearNoEvents.setVisibility(View.GONE);
                                        binding.listViewEvents.setVisibility(View.VISIBLE);
                                        // A new adapter is created on every fetch, so any earlier
                                        // filtering of the list is gone after a reload.
                                        eventAdapter = new EventListAdapter(ListEventAllActivity.this, events, buttonList, selectedPosition);
                                        binding.listViewEvents.setAdapter(eventAdapter);
                                    } else {
                                        binding.linearNoEvents.setVisibility(View.VISIBLE);
                                        binding.listViewEvents.setVisibility(View.GONE);
                                    }
                                } else {
                                    binding.linearNoEvents.setVisibility(View.VISIBLE);
                                    binding.listViewEvents.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(ApiError apiError) {
                        loadingHelper.dismiss();
                        ErrorDialog errorDialog = new ErrorDialog();
                        errorDialog.show(ListEventAllActivity.this);
                        binding.linearNoEvents.setVisibility(View.VISIBLE);
                        binding.listViewEvents.setVisibility(View.GONE);
                    }
                });


    }

    /**
     * Builds the filter dialog from the lists that fetchFilterOptions has just filled: organisers
     * for type 2, municipalities for type 4 and categories for every other type. The dialog is
     * shown only when hasFilterItems agrees, and its one button just closes it.
     */
    private void showFilterDialog() {
        filterDialogBuilder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.filtrar_organiza, null);
        filterDialogBuilder.setView(view);
        filterDialogBuilder.setPositiveButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        filterDialog = filterDialogBuilder.create();
        TextView txtFilter = view.findViewById(R.id.txtfiltrar);
        binding.imgFilter.setVisibility(View.VISIBLE);
        for (int i = 0; i < categoryNames.size(); i++) {
        }

        ListView listViewCategories = view.findViewById(R.id.lvOrganiza);


        // These conditions mirror hasFilterItems. When they fail, a toast appears and
        // filterAdapter keeps whatever value it held before.
        if (buttonList.get(selectedPosition).getTypeId() == 2) {
            if (events != null && events.size() > 0 && organiserNames.size() > 0) {
                filterAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, organiserNames);
            } else {
                Toast.makeText(context, getResources().getString(R.string.toast_preview_filter_not_work), Toast.LENGTH_SHORT).show();
            }
        } else if (buttonList.get(selectedPosition).getTypeId() == 4) {
            if (events != null && events.size() > 0 && municipalityNames.size() > 0) {
                filterAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, municipalityNames);
            } else {
                Toast.makeText(context, getResources().getString(R.string.toast_preview_filter_not_work), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (events != null && events.size() > 0 && categoryNames.size() > 0) {
                filterAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categoryNames);
            } else {
                Toast.makeText(context, getResources().getString(R.string.toast_preview_filter_not_work), Toast.LENGTH_SHORT).show();
            }
        }
        listViewCategories.setAdapter(filterAdapter);


        listViewCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                eventAdapter.resetFilter();
                TextView textView = (TextView) view;
                if (id == 0) {


                    binding.linearNoEvents.setVisibility(View.GONE);
                    binding.listViewEvents.setVisibility(View.VISIBLE);
                    eventAdapter.resetFilter();
                    binding.imgFilter.setColorFilter(ContextCompat.getColor(context, R.color.color_change_not_save_tint), PorterDuff.Mode.MULTIPLY);
                    binding.imgFilter.setImageResource(R.drawable.ic_search_user);
                    selectedFilterValue = "";
                    filterActive = false;
                } else {
                    Log.d(TAG, "Text Filter [" + textView.getText().toString() + " ]");
                    filterActive = true;
                    Integer filterId = null;
                    boolean found = false;
                    if (buttonList.get(selectedPosition).getTypeId() == 2) {
                        for (int i = 0; i < organiserNames.size(); i++) {
                            if (organiserObjects.get(i).getOrganiza().equalsIgnoreCase(textView.getText().toString())) {

                                eventAdapter.filtrar(String.valueOf(organiserObjects.get(i).getOrganizaId()));
                                filterId = organiserObjects.get(i).getOrganizaId();
                                found = true;
                                break;
                            }
                        }
                    } else if (buttonList.get(selectedPosition).getTypeId() == 4) {
                        for (int i = 0; i < municipalityNames.size(); i++) {
                            if (municipalityObjects.get(i).getName().equalsIgnoreCase(textView.getText().toString())) {

                                eventAdapter.filtrar(String.valueOf(municipalityObjects.get(i).getId()));
                                filterId = municipalityObjects.get(i).getId();
                                found = true;
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < categoryItems.size(); i++) {
                            if (categoryObjects.get(i).getInforma().equalsIgnoreCase(textView.getText().toString())) {

                                eventAdapter.filtrar(String.valueOf(categoryObjects.get(i).getInformaId()));
                                filterId = categoryObjects.get(i).getInformaId();
                                found = true;
                                break;
                            }
                        }
                    }

                    // No matching entry: close without storing a filter
                    if (!found) {
                        eventAdapter.notifyDataSetChanged();
                        filterDialog.dismiss();
                        return;
                    }

                    selectedFilterValue = String.valueOf(filterId);
                    binding.imgFilter.setColorFilter(ContextCompat.getColor(context, R.color.color_change_save_tint), PorterDuff.Mode.MULTIPLY);
                    binding.imgFilter.setImageResource(R.drawable.ic_search_user);

                }


                eventAdapter.notifyDataSetChanged();
                filterDialog.dismiss();

            }
        });

        if (hasFilterItems()) {
            filterDialog.show();
        }

        // Centres the dialog's single button horizontally within its parent layout.
        final Button btnCancel = filterDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnCancel.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        btnCancel.setLayoutParams(layoutParams);
    }

    private boolean hasFilterItems() {
        if (buttonList.get(selectedPosition).getTypeId() == 2) {
            if (events != null && events.size() > 0 && organiserNames.size() > 0) {
                return true;
            } else {
                return false;
            }
        } else if (buttonList.get(selectedPosition).getTypeId() == 4) {
            if (events != null && events.size() > 0 && municipalityNames.size() > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            if (events != null && events.size() > 0 && categoryNames.size() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Requests the filter lists for the stored municipality and device ids and the button id. Each
     * success rebuilds every list from scratch, so entries never pile up across openings, and then
     * calls showFilterDialog. A response that has no data shows its api message in the error
     * dialog. The finally block closes the loading dialog on every path through the success
     * handler.
     */
    public void fetchFilterOptions(String municipioId, String deviceId, String festivalID) {
        String secretKey = context.getResources().getString(R.string.secret_key);
        long currentTime = System.currentTimeMillis();
        String authToken = AppUtils.hash(secretKey + currentTime + "Android");

        loadingHelper.show(getResources().getString(R.string.loading));

        BaseApplication.getInstance().getApiService()
                .getFilters(authToken, String.valueOf(currentTime), municipioId, deviceId, festivalID)
                .enqueue(new ApiCallback<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        try {
                            if (apiResponse != null) {
                                if (apiResponse.getData() != null) {
                                    categoryNames = new ArrayList<>();
                                    categoryItems = new ArrayList<>();
                                    categoryObjects = new ArrayList<>();
                                    organiserObjects = new ArrayList<>();
                                    organiserNames = new ArrayList<>();
                                    municipalityObjects = new ArrayList<>();
                                    municipalityNames = new ArrayList<>();
                                    municipalityNameList = new ArrayList<>();
                                    organiserNameList = new ArrayList<>();


                                    // Objects and names come from two passes over the same list
                                    // with the same test. So categoryObjects.get(k) matches
                                    // categoryItems.get(k) and categoryNames.get(k + 1); for
                                    // example, the third named category sits at index 2 in the
                                    // objects and at row 3 in the dialog.
                                    if (apiResponse.getData().getInformaList() != null && apiResponse.getData().getInformaList().size() > 0) {
                                        for (int j = 0; j < apiResponse.getData().getInformaList().size(); j++) {
                                            if (apiResponse.getData().getInformaList().get(j).getInforma() != null && !TextUtils.isEmpty(apiResponse.getData().getInformaList().get(j).getInforma())) {
                                                categoryObjects.add(apiResponse.getData().getInformaList().get(j));
                                            }
                                        }


                                        categoryNames.add("Ver todos");
                                        for (int i = 0; i < apiResponse.getData().getInformaList().size(); i++) {
                                            if (apiResponse.getData().getInformaList().get(i).getInforma() != null && !TextUtils.isEmpty(apiResponse.getData().getInformaList().get(i).getInforma())) {
                                                categoryNames.add(apiResponse.getData().getInformaList().get(i).getInforma());
                                                categoryItems.add(apiResponse.getData().getInformaList().get(i).getInforma());
                                            }
                                        }
                                    }

                                    // The organiser lists follow the same two-pass pattern, so
                                    // organiserObjects.get(k) lines up with organiserNames.get(k +
                                    // 1).
                                    if (apiResponse.getData().getOrganizaList() != null && apiResponse.getData().getOrganizaList().size() > 0) {
                                        for (int j = 0; j < apiResponse.getData().getOrganizaList().size(); j++) {
                                            if (apiResponse.getData().getOrganizaList().get(j).getOrganiza() != null && !TextUtils.isEmpty(apiResponse.getData().getOrganizaList().get(j).getOrganiza())) {
                                                organiserObjects.add(apiResponse.getData().getOrganizaList().get(j));
                                            }
                                        }


                                        organiserNames.add("Ver todos");
                                        for (int i = 0; i < apiResponse.getData().getOrganizaList().size(); i++) {
                                            if (apiResponse.getData().getOrganizaList().get(i).getOrganiza() != null && !TextUtils.isEmpty(apiResponse.getData().getOrganizaList().get(i).getOrganiza())) {
                                                organiserNames.add(apiResponse.getData().getOrganizaList().get(i).getOrganiza());
                                                organiserNameList.add(apiResponse.getData().getOrganizaList().get(i).getOrganiza());
                                            }
                                        }
                                    }

                                    if (apiResponse.getData().getMunicipioList() != null && apiResponse.getData().getMunicipioList().size() > 0) {
                                        // Like the names, this list keeps only the named
                                        // municipalities, so both share one index.
                                        municipalityNames.add("Ver todos");
                                        for (int i = 0; i < apiResponse.getData().getMunicipioList().size(); i++) {
                                            if (apiResponse.getData().getMunicipioList().get(i).getName() != null && !TextUtils.isEmpty(apiResponse.getData().getMunicipioList().get(i).getName())) {
                                                municipalityObjects.add(apiResponse.getData().getMunicipioList().get(i));
                                                municipalityNames.add(apiResponse.getData().getMunicipioList().get(i).getName());
                                                municipalityNameList.add(apiResponse.getData().getMunicipioList().get(i).getName());
                                            }
                                        }
                                    }
                                    showFilterDialog();
                                } else {
                                    ErrorDialog errorDialog = new ErrorDialog();
                                    errorDialog.show(ListEventAllActivity.this, apiResponse.getApiMessage());
                                }
                            } else {
                                loadingHelper.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        } finally {
                            loadingHelper.dismiss();
                        }
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        loadingHelper.dismiss();
                        ErrorDialog errorDialog = new ErrorDialog();
                        errorDialog.show(ListEventAllActivity.this);
                    }
                });
    }

    /**
     * Follows the same steps as fetchEventsByMunicipio, but the request uses the given category id
     * with the stored device id. onCreate uses it for every type id that is neither 4 nor above 6,
     * and onResume repeats it when a refresh is pending.
     */
    public void fetchEventsByCategory(String categoryId) {
        String secretKey = context.getResources().getString(R.string.secret_key);
        long currentTime = System.currentTimeMillis();
        String authToken = AppUtils.hash(secretKey + currentTime + "Android");
        Log.d(TAG, "currentTime [" + currentTime + " ]");
        Log.d(TAG, "categoria_id [" + categoryId + " ]");
        Log.d(TAG, "DISPOSITIVO_ID [" + AppUtils.getInt(context, "dispositivo_id", 0) + " ]");

        loadingHelper.show(getResources().getString(R.string.loading));

        BaseApplication.getInstance().getApiService().getEventsByEventType(authToken, String.valueOf(currentTime), categoryId, String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)))
                .enqueue(new ApiCallback<AnnouncementList>(this) {
                    @Override
                    public void onSuccess(AnnouncementList response) {
                        try {

                            // As in the municipality fetch, the loading dialog closes before any
                            // parsing, so a later exception cannot leave it on screen.
                            loadingHelper.dismiss();
                            if (response == null) {
                                return;
                            } else {
                                if (response != null && response.getAnnouncements() != null && response.getAnnouncements().size() > 0) {
                                    events = filterUpcomingEvents((ArrayList<Announcement>) response.getAnnouncements());

                                    Log.d(TAG, "eventListShow size [" + events.size() + " ]");

                                    eventDates = new ArrayList<>();
                                    dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                                    for (int i = 0; i < events.size(); i++) {

                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                        Log.d(TAG, "Fecha [" + events.get(i).getDate() + " ]");
                                        Date date = format.parse(events.get(i).getDate());
                                        eventDates.add(dateFormat.format(date));
                                    }

                                    if (events != null && events.size() > 0) {
                                        binding.linearNoEvents.setVisibility(View.GONE);
                                        binding.listViewEvents.setVisibility(View.VISIBLE);
                                        eventAdapter = new EventListAdapter(ListEventAllActivity.this, events, buttonList, selectedPosition);
                                        binding.listViewEvents.setAdapter(eventAdapter);
                                    } else {
                                        binding.linearNoEvents.setVisibility(View.VISIBLE);
                                        binding.listViewEvents.setVisibility(View.GONE);
                                    }
                                } else {
                                    binding.linearNoEvents.setVisibility(View.VISIBLE);
                                    binding.listViewEvents.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ApiError apiError) {
                        loadingHelper.dismiss();
                        ErrorDialog errorDialog = new ErrorDialog();
                        errorDialog.show(ListEventAllActivity.this);


                        binding.linearNoEvents.setVisibility(View.VISIBLE);
                        binding.listViewEvents.setVisibility(View.GONE);
                    }
                });


    }

    /**
     * Records a banner view with the device id, the formatted time and the banner id. It then
     * opens BannerDetailsActivity whether the server answers success, some other message or an
     * error; only a null response or an exception while starting the activity skips it.
     */
    public void openBannerDetails(String bannerId) {
        String secretKey = context.getResources().getString(R.string.secret_key);
        long currentTime = System.currentTimeMillis();
        String authToken = AppUtils.hash(secretKey + currentTime + "Android");
        Date now = Calendar.getInstance().getTime();
        System.out.println("Current time => " + now);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(now);
        Log.d(TAG, "Dispositive ID [" + AppUtils.getInt(context, "dispositivo_id", 0) + " ]");
        Log.d(TAG, "formattedDate [" + formattedDate + " ]");

        BaseApplication.getInstance().getApiService().postStatisticBanner(authToken, String.valueOf(currentTime), String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)), formattedDate, bannerId)
                .enqueue(new ApiCallback<MessageIdResponse>(context) {
                    @Override
                    public void onSuccess(MessageIdResponse response) {
                        if (response == null) {
                            return;
                        } else {
                            try {
                                if ("success".equalsIgnoreCase(response.getApiMessage())) {
                                    Log.d(TAG, "APP Open [" + response.getId() + " ]");
                                    Intent i = new Intent(context, BannerDetailsActivity.class);
                                    startActivity(i);
                                } else {
                                    Intent i = new Intent(context, BannerDetailsActivity.class);
                                    startActivity(i);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        Intent i = new Intent(context, BannerDetailsActivity.class);
                        startActivity(i);
                    }
                });
    }


    /**
     * Observer callback in which arg is the edited Announcement and o is the
     * EventInfoActivity.EventObservable that carries its position. The values are only stored
     * here; onResume applies them when this screen comes back to the front.
     */
    @Override
    public void update(Observable o, Object arg) {
        lastEvent = (Announcement) arg;
        lastEventPosition = ((EventInfoActivity.EventObservable) o).position;
        Log.d(TAG, "RemainingQty [" + lastEvent.getTitle() + " ] Position [" + lastEventPosition + " ]");
    }

    /**
     * Hands each navigation the page requests to another app through ACTION_VIEW and returns true,
     * so the WebView itself never follows links and stays on the loaded page.
     */
    class ExternalLinkWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // A link that no installed app opens is left alone.
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

            return true;
        }
    }

}
