/*
 * Binds a list of Announcement objects to list rows. Each row's layout and fields are chosen by
 * the item's type id and by the type id of the selected Festival button. The shared static events
 * list is what getCount, getItem, getView and every row click listener read. The filter methods
 * replace that list with a narrowed copy, so filters stack on each other until resetFilter
 * restores the list given to the constructor. Tapping a save button sends a signed add or remove
 * request through the API service, then flips the item's fav flag and redraws the list on success.
 * Tapping a row opens the detail screen, or a full-screen image for type 6.
 */
package com.lorlavio.murchante.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavio.murchante.EventInfoActivity;
import com.lorlavio.murchante.ImageFullScreenActivity;
import com.lorlavio.murchante.ListEventAllActivity;
import com.lorlavio.murchante.R;
import com.lorlavio.murchante.data.Announcement;
import com.lorlavio.murchante.data.Festival;
import com.lorlavio.murchante.data.MessageIdWrapper;
import com.lorlavio.murchante.network.ApiCallback;
import com.lorlavio.murchante.network.ApiError;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.util.AppUtils;
import com.lorlavio.murchante.util.ErrorDialog;
import com.lorlavio.murchante.util.LoadingDialog;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The adapter is built with the list activity as its context. filterByOpenDate and filtrar cast
 * the context to ListEventAllActivity so they can toggle its empty-state and list views.
 */
public class EventListAdapter extends BaseAdapter {
    /**
     * Static, so every adapter instance shares it: building a new adapter replaces the list that
     * all instances and their pending click listeners read. Filters reassign it; they do not edit
     * it in place.
     */
    public static ArrayList<Announcement> events;
    /**
     * Holds the same list object the constructor received, not a copy. Filters only ever point
     * events at new lists, so this reference still has every item when resetFilter runs.
     */
    private ArrayList<Announcement> originalEvents; // Lista original
    private LayoutInflater inflater;
    ArrayList<Festival> buttons;
    /**
     * Static and overwritten by each constructor call. Toasts, string lookups and the activity
     * casts all go through this field rather than a method parameter.
     */
    private static Context context;
    String tag = "Adapter";
    int buttonPosition;
    /**
     * Set on each getView call to the item being bound and read for the rest of that binding. Its
     * value after getView returns is whichever row was bound last.
     */
    private static Announcement currentEvent;
    private int position;
    /**
     * One dialog is shared by addFavorite and removeFavorite: each shows it before its request and
     * dismisses it in both callbacks.
     */
    private LoadingDialog loadingDialog;

    /**
     * buttonPosition must be a valid index into buttons, because getView and filtrar read
     * buttons.get(buttonPosition) for each item.
     */
    public EventListAdapter(Context context, ArrayList<Announcement> events, ArrayList<Festival> buttons,
                            int buttonPosition) {
        // After this line, events and originalEvents refer to one list, so setFav calls on items
        // show up through both.
        EventListAdapter.events = events;

        this.buttons = buttons;
        this.originalEvents = events; // Lista original
        EventListAdapter.context = context;
        this.buttonPosition = buttonPosition;
        this.loadingDialog = new LoadingDialog(context);


    }

    /**
     * Builds the extras the detail activity reads: the event itself, its id and type id, the full
     * button list with the selected index, and the event's row index. The section string is the
     * activities label whatever the event's type.
     */
    private void openEventDetails(Context context, Announcement event, int pos) {
        Intent intent = new Intent(context, EventInfoActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("datos", event);
        // Resources come from the static field, while the activity is started from the context
        // passed in; getView passes the static one, so both are the same there.
        bundle.putString("seccion", EventListAdapter.context.getResources().getString(R.string.tipoactividades));
        bundle.putSerializable("buttonList", this.buttons);
        bundle.putSerializable("btnposition", this.buttonPosition);
        bundle.putSerializable("eventposition", pos);
        bundle.putSerializable("eventId", event.getId());
        bundle.putSerializable("eventTipoId", event.getTypeId());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Keeps events whose publication date is on or after both stored app dates, taken from
     * preferences in yyyy-MM-dd form. If either stored value is missing or in another format,
     * parse throws, the catch logs it, and the list and views stay as they were.
     */
    public void filterByOpenDate() {
        ArrayList<Announcement> filteredEvents = new ArrayList<>();
        try {
            Date openDate = new SimpleDateFormat("yyyy-MM-dd",
                    java.util.Locale.ENGLISH)
                    .parse(AppUtils.getString(context, "app_open_date", "").toString());
            Date lastOpenDate = new SimpleDateFormat("yyyy-MM-dd",
                    java.util.Locale.ENGLISH)
                    .parse(AppUtils.getString(context, "app_last_open_date", "").toString());
            long openTime = openDate.getTime();
            long lastOpenTime = lastOpenDate.getTime();
            // Loops over the current events, so an earlier filter narrows what this one sees. One
            // publication date that cannot be parsed aborts the whole loop through the catch, and
            // nothing is filtered.
            for (int i = 0; i < events.size(); i++) {
                Log.d(tag, "Publication Date [" + events.get(i)
                        .getPublicationDate() + " ]");
                long publicationTime = new SimpleDateFormat("yyyy-MM-dd",
                        java.util.Locale.ENGLISH)
                        .parse(events.get(i).getPublicationDate()).getTime();

                // Both tests compare the publication time from below, so the item is kept only
                // when its publication time is at least the later of the two stored dates.
                // Example: open time 200, last-open time 100, publication 150 → fails the second
                // test and is dropped.
                if (lastOpenTime <= publicationTime && publicationTime >= openTime) {
                    filteredEvents.add(events.get(i));
                }

            }
            // The list is replaced only when something matched. With no match, the activity shows
            // its no-events view and hides the list, but events keeps its earlier contents.
            if (filteredEvents.size() > 0) {
                ((ListEventAllActivity) context).binding
                        .linearNoEvents.setVisibility(View.GONE);
                ((ListEventAllActivity) context).binding
                        .listViewEvents.setVisibility(View.VISIBLE);
                events = filteredEvents;
                notifyDataSetChanged();
            } else {
                ((ListEventAllActivity) context).binding
                        .linearNoEvents.setVisibility(View.VISIBLE);
                ((ListEventAllActivity) context).binding
                        .listViewEvents.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument must be in dd-MM-yyyy form, because each event's yyyy-MM-dd date is reformatted
     * into that pattern before the string comparison. A ParseException on any event propagates to
     * the caller before events is reassigned, so the list stays unchanged.
     */
    public void filterByDate(String date) throws ParseException {
        Log.d(tag, "List Size [" + events.size() + " ]");
        ArrayList<Announcement> filteredEvents = new ArrayList<>();
        String datePattern = "yyyy-MM-dd";
        for (int i = 0; i < events.size(); i++) {
            // The output pattern uses only digits and dashes, so the default locale does not
            // change the resulting string.
            String eventDate = new SimpleDateFormat("dd-MM-yyyy",
                    Locale.getDefault())
                    .format(new SimpleDateFormat(datePattern)
                            .parse(events.get(i).getDate()));
            Log.d(tag, "Fecha Date [" + eventDate + " ]");
            Log.d(tag, "dato [" + date + " ]");
            if (eventDate.equals(date)) {
                filteredEvents.add(events.get(i));
            }

        }
        Log.d(tag, "List Size [" + events.size() + " ]");
        // Unlike filterByOpenDate and filtrar, this assigns the result even when it is empty and
        // leaves the activity's empty-state views alone, so the list can simply show no rows.
        events = filteredEvents;
        notifyDataSetChanged();
    }

    /**
     * The events argument shadows the static field; getView passes the static list, and pos
     * indexes into whichever list is passed. The response callback runs later, so pos must still
     * point at the same item when it does.
     */
    public void addFavorite(ArrayList<Announcement> events, int pos, String deviceId, String eventId, Context context) {
        String key = context.getResources().getString(R.string.secret_key);
        // The same millisecond value goes into both the signature input and the time header, so
        // both are built from this single read. Example: time 1000 → the signature input is the
        // key followed by "1000Android", and the header is "1000".
        long time = System.currentTimeMillis();
        // Request signature: hash of secret key, timestamp and platform
        String timeAndPlatform = time + "Android";
        String signatureInput = key + timeAndPlatform;
        String hashKey = AppUtils.hash(signatureInput);
        String timeHeader = String.valueOf(time);
        loadingDialog.show(context.getResources().getString(R.string.loading));
        // The request carries the signature, the time string, the device id and the event id, all
        // as strings. It is queued, so this method returns at once while the loading dialog stays
        // up.
        BaseApplication.getInstance().getApiService().saveFavoriteEvent(hashKey,
                timeHeader, deviceId, eventId).enqueue(new ApiCallback<MessageIdWrapper>(context) {
            @Override
            public void onError(ApiError error) {
                loadingDialog.dismiss();
                new ErrorDialog().show(context);
            }

            // The dialog is dismissed before anything else, so it closes even when the body is
            // null and the method returns early.
            @Override
            public void onSuccess(MessageIdWrapper responseBody) {

                try {
                    loadingDialog.dismiss();
                    if (responseBody == null) {
                        return;
                    }
                    // The API message is compared to "success" ignoring case; any other message,
                    // including null, is shown to the user through ErrorDialog.
                    if ("success".equalsIgnoreCase(responseBody.getApiMessage())) {
                        Log.d(tag, "Status [" + responseBody.getApiMessage() + " ]");


                        // The change is made in memory only and redrawn through
                        // notifyDataSetChanged. getView then reads fav == 1 and tints the save
                        // icon, and the next tap on it calls removeFavorite.
                        events.get(pos).setFav(1);
                        notifyDataSetChanged();
                        Toast.makeText(EventListAdapter.context,
                                EventListAdapter.context.getResources().getString(R.string.agregadofavoritos),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        new ErrorDialog().show(context, responseBody.getApiMessage());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Points events back at the constructor's list, discarding every filter applied so far. The
     * empty-state views that filterByOpenDate or filtrar may have switched are not reset here.
     */
    public void resetFilter() {
        events = originalEvents;
        notifyDataSetChanged();
    }

    /**
     * Mirrors addFavorite, except it calls removeFavoriteEvent and clears the flag to 0 on success.
     */
    public void removeFavorite(ArrayList<Announcement> events, int pos, String deviceId, String eventId, Context context) {
        String key = context.getResources().getString(R.string.secret_key);
        long time = System.currentTimeMillis();
        // Request signature: hash of secret key, timestamp and platform
        String timeAndPlatform = time + "Android";
        String signatureInput = key + timeAndPlatform;
        String hashKey = AppUtils.hash(signatureInput);
        String timeHeader = String.valueOf(time);
        loadingDialog.show(context.getResources().getString(R.string.loading));
        BaseApplication.getInstance().getApiService().removeFavoriteEvent(hashKey,
                timeHeader, deviceId, eventId).enqueue(new ApiCallback<MessageIdWrapper>(context) {
            @Override
            public void onError(ApiError error) {
                loadingDialog.dismiss();
                new ErrorDialog().show(context);
            }

            @Override
            public void onSuccess(MessageIdWrapper responseBody) {

                try {
                    loadingDialog.dismiss();
                    if (responseBody == null) {
                        return;
                    }
                    if ("success".equalsIgnoreCase(responseBody.getApiMessage())) {
                        Log.d(tag, "Status [" + responseBody.getApiMessage() + " ]");


                        events.get(pos).setFav(0);
                        notifyDataSetChanged();
                        Toast.makeText(EventListAdapter.context,
                                EventListAdapter.context.getString(R.string.eliminadofavoritos),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        new ErrorDialog().show(context, responseBody.getApiMessage());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Keeps events whose id field matches coordinador as a string. When the selected button has
     * type 4, that is the municipality id of regional items (forRegion 1) for any event type.
     * Otherwise it is the organizer id for type 2 and the informer id for every other type.
     * Example: button type 3, coordinador "12", event type 2 with organizer id 12 → kept.
     */
    public void filtrar(String coordinador) {

        ArrayList<Announcement> filteredEvents = new ArrayList<>();

        for (Announcement event : events) {

            // Both branches hold the same type-4 test; the event type only decides, for other
            // buttons, whether the organizer id or the informer id is compared.
            if (event.getTypeId() == 2) {
                if(buttons.get(buttonPosition).getTypeId()==4){
                    if(event.getForRegion()==1 && String.valueOf(event.getMunicipalityId())
                            .equals(coordinador)){
                        filteredEvents.add(event);
                    }
                }else {
                    if (String.valueOf(event.getOrganizerId())
                            .equals(coordinador)) {
                        filteredEvents.add(event);
                    }
                }
            }else{
                if(buttons.get(buttonPosition).getTypeId()==4){
                    if(event.getForRegion()==1 && String.valueOf(event.getMunicipalityId())
                            .equals(coordinador)){
                        filteredEvents.add(event);
                    }
                }else {
                    if (String.valueOf(event.getInformerId())
                            .equals(coordinador)) {
                        filteredEvents.add(event);
                    }
                }
            }

        }
        // As in filterByOpenDate, an empty result switches the activity to its no-events view and
        // leaves events untouched.
        if (filteredEvents.size() > 0) {
            ((ListEventAllActivity) context).binding
                    .linearNoEvents.setVisibility(View.GONE);
            ((ListEventAllActivity) context).binding
                    .listViewEvents.setVisibility(View.VISIBLE);
            events = filteredEvents;
            notifyDataSetChanged();
        } else {
            ((ListEventAllActivity) context).binding
                    .linearNoEvents.setVisibility(View.VISIBLE);
            ((ListEventAllActivity) context).binding
                    .listViewEvents.setVisibility(View.GONE);
        }


    }


    /**
     * Counts the current, possibly filtered, static list, so after a filter the list view asks
     * only for the narrowed rows.
     */
    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    /**
     * The row index doubles as the id, so ids are not stable across filtering: the same
     * announcement can get a different id after the list is narrowed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A fresh row is inflated on every call and convertView is not reused. Any exception during
     * binding is caught, and the row is left out as the empty layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // view only keeps convertView when the type id matches none of the inflate branches below.
        // For such a type with no convertView, setTag fails on null and the catch returns the
        // empty layout.
        View view = convertView;
        try {
            inflater = LayoutInflater.from(context);

            // A new holder is built for every row and never stored on the view (the tag holds the
            // position), so it only gathers view lookups for this single call.
            ViewHolder holder = new ViewHolder();
            Announcement e = (Announcement) this.getItem(position);
            String tipo = "";
            int forRegion = e.getForRegion();
            String tipoActividades = context.getString(R.string.tipoactividades);
            String tipoAviso = context.getString(R.string.tipointeresa);
            String tipoInforma = context.getString(R.string.tipoinformacion);
            String tipoEsquelas = context.getString(R.string.tipoesquelas);
            String tipoNoticias = context.getString(R.string.tiponoticias);
            int tipoId = e.getTypeId();
            Log.d(tag, "Tipo Id [" + tipoId + " ]");


            // Type ids of zero or less get the activities layout but leave tipo empty. None of the
            // label comparisons below match, so only the branches that do not test tipo, or test
            // its inequality, apply.
            if (tipoId <= 0) {
                Log.d(tag, "in actividas");
                view = inflater.inflate(R.layout.item_actividades1, parent, false);
            }
            // Layout choice by type id: 2 activities, 1 notices, 6 the item_esquelas layout, 5
            // information, 3 news, 4 the regional item_comarcas layout. tipo is set to that type's
            // label, and later branches compare labels rather than ids, so they rely on those
            // resource strings being distinct.
            if (tipoId == 2) {
                tipo = context.getString(R.string.tipoactividades);
                view = inflater.inflate(R.layout.item_actividades1, parent, false);
            }
            if (tipoId == 1) {
                tipo = context.getString(R.string.tipointeresa);
                view = inflater.inflate(R.layout.item_aviso1, parent, false);
            }
            if (tipoId == 6) {
                tipo = context.getString(R.string.tipoesquelas);
                view = inflater.inflate(R.layout.item_esquelas, parent, false);
            }
            if (tipoId == 5) {
                tipo = context.getString(R.string.tipoinformacion);
                Log.d(tag, "in Info");
                view = inflater.inflate(R.layout.item_information, parent, false);
            }
            if (tipoId == 3) {
                tipo = context.getString(R.string.tiponoticias);
                view = inflater.inflate(R.layout.item_noticias1, parent, false);
            }
            if (tipoId == 4) {
                tipo = context.getString(R.string.tipoComarca);
                view = inflater.inflate(R.layout.item_comarcas, parent, false);
            }
            // The tag holds the adapter position rather than the holder.
            view.setTag(position);
            holder.textMonth = view.findViewById(R.id.txtMonth);
            holder.textYear = view.findViewById(R.id.txtYear);
            holder.textDay = view.findViewById(R.id.txtDay);
            holder.textDayOther = view.findViewById(R.id.txtDayOther);
            holder.textTime = view.findViewById(R.id.txtTime);
            holder.textTitle = view.findViewById(R.id.txtTitle);
            holder.textDesc = view.findViewById(R.id.txtDesc);
            holder.layoutLocation = view.findViewById(R.id.linearLocalidad);
            holder.viewLocation = view.findViewById(R.id.viewLocalidad);
            holder.layoutMain = view.findViewById(R.id.linearMain);
            // txtLocation is looked up here for regional items and again below for every type but
            // information, so for information items it is found only when the item is regional.
            if (forRegion == 1) {
                holder.textLocation = view.findViewById(R.id.txtLocation);
            }
            holder.textOrganiza = view.findViewById(R.id.txtOrganiza);
            holder.layoutOrganiza = view.findViewById(R.id.linearOrganiza);
            holder.viewOrganiza = view.findViewById(R.id.viewOrganiza);
            holder.textLocalidad = view.findViewById(R.id.txtLocalidad);
            holder.imageEvent = view.findViewById(R.id.imgEvent);

            // Types 5 and 6 are looked up without save views, so their holder save fields stay
            // null. The colouring below checks for null, and the save-click block below skips
            // those two types.
            if (!tipo.equals(tipoEsquelas) && !tipo.equals(tipoInforma)) {
                holder.imageSave = view.findViewById(R.id.imgSave);
                holder.imageSave1 = view.findViewById(R.id.imgSave1);
                holder.layoutSave = view.findViewById(R.id.linearSave);
                holder.layoutSave1 = view.findViewById(R.id.linearSave1);
            }
            if (!tipo.equals(tipoInforma)) {
                holder.textLocation = view.findViewById(R.id.txtLocation);
                holder.textOrganiza = view.findViewById(R.id.txtOrganiza);
            }

            Date fecha1;
            // Same item as e above, read from the static list and stored in the shared static
            // field used for the rest of this binding.
            EventListAdapter.currentEvent = EventListAdapter.events.get(position);

            // News rows show the publication date, not the event date, as one line: weekday, day,
            // month and four-digit year, with weekday and month names in Spanish.
            if (tipo.equals(tipoNoticias)) {
                holder.textDate = view.findViewById(R.id.txtDate);
                SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat formateadorMonth = new SimpleDateFormat("MMMM", new Locale("es", "ES"));
                SimpleDateFormat formateadorDay = new SimpleDateFormat("EEEE",
                        new Locale("es", "ES"));
                SimpleDateFormat formateadorYear = new SimpleDateFormat("yyyy");
                SimpleDateFormat formateadorDayOther = new SimpleDateFormat("dd");
                Date date = formatoDelTexto.parse(currentEvent.getPublicationDate());
                Log.d(tag, "Month [" + formateadorDay.format(date) + ", " + formateadorDayOther.format(date)
                        + " de " + formateadorMonth.format(date) + " de " + formateadorYear.format(date) + " ]");
                holder.textDate.setText(formateadorDay.format(date) + ", " + formateadorDayOther.format(date) + " "
                        + formateadorMonth.format(date) + " " + formateadorYear.format(date));
            }
            Log.d(tag, "Avisos tipo [" + tipo + " ]");
            // Save-button colours by type: 1 blue, 2 magenta, 4 teal. Under a type-4 button every
            // type with a save button gets teal.
            if (tipoId > 0 && holder.layoutSave != null) {
                if (buttons.get(buttonPosition).getTypeId() != 4) {
                    if (tipoId == 1) {
                        holder.layoutSave.setBackgroundColor(Color.parseColor("#205E95"));
                    } else if (tipoId == 2) {
                        holder.layoutSave.setBackgroundColor(Color.parseColor("#B51C8C"));
                    } else if (tipoId == 4) {
                        holder.layoutSave.setBackgroundColor(Color.parseColor("#429E95"));
                    }
                } else {
                    holder.layoutSave.setBackgroundColor(Color.parseColor("#429E95"));
                }
            }
            // Date and time are bound for every label except information and notices, which
            // includes news, type-6 and type-4 rows.
            if (!tipo.equals(tipoInforma)) {
                if (!tipo.equalsIgnoreCase(tipoAviso)) {
                    SimpleDateFormat formateadorfechaES = new SimpleDateFormat("EEEE, dd MMMM yyyy",
                            new Locale("es_ES"));
                    SimpleDateFormat formateadorHora1 = new SimpleDateFormat("HH:mm:ss");

                    SimpleDateFormat formateadorHora = new SimpleDateFormat("HH:mm");
                    // The time is parsed before the news check, so a news item whose time is not
                    // in HH:mm:ss form also ends in the catch block and the empty layout.
                    Date time = formateadorHora1.parse(currentEvent.getTime());
                    // News rows skip the separate month, day, weekday and time fields; they got
                    // their single date line above instead.
                    if (!tipo.equals(tipoAviso) && !tipo.equals(tipoNoticias)) {
                        holder.textTime.setText(formateadorHora.format(time));
                        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat formateadorMonth = new SimpleDateFormat("MMMM", new Locale("es", "ES"));
                        SimpleDateFormat formateadorDay = new SimpleDateFormat("EEEE",
                                new Locale("es", "ES"));
                        SimpleDateFormat formateadorYear = new SimpleDateFormat("yy");
                        SimpleDateFormat formateadorDayOther = new SimpleDateFormat("dd");
                        // The event date, not the publication date, fills the calendar fields:
                        // Spanish month name, Spanish weekday, day of month, and the year's last
                        // two digits after a slash.
                        fecha1 = formatoDelTexto.parse(currentEvent.getDate());
                        Log.d(tag, "formateadorMonth.format(fecha1) [" + formateadorDay.format(fecha1) + " ]");
                        holder.textMonth.setText(formateadorMonth.format(fecha1));
                        holder.textYear.setText("/" + formateadorYear.format(fecha1));
                        holder.textDay.setText(formateadorDay.format(fecha1));
                        holder.textDayOther.setText(formateadorDayOther.format(fecha1));
                        String fechaTexto = formateadorfechaES.format(fecha1);

                        if (tipo.equals(tipoNoticias)) {
                            fechaTexto = formateadorfechaES.format(currentEvent.getPublicationDate());
                        }
                    }

                }
            }

            // Holds the announcement's id; like the rest of the holder, it is not kept once this
            // call returns.
            holder.viewType = currentEvent.getId();
            Log.d(tag, "tipo [" + tipo + " ]");
            if (!tipo.equals(tipoInforma)) {
                String text = currentEvent.getText();
                // Important activities (importance 1) use the layout's alternate block: the title
                // and description block is hidden and a block with title, organizer, image and a
                // second save button is shown. That branch sets no description text and no
                // description click listener.
                if (tipo.equals(tipoActividades) && currentEvent.getImportant() == 1) {
                    holder.layoutTitleDesc = view.findViewById(R.id.linearTitleDesc);
                    holder.layoutImage = view.findViewById(R.id.linearImage);
                    holder.layoutNoDescImage = view.findViewById(R.id.linearNoDescImage);
                    holder.layoutLocation1 = view.findViewById(R.id.linearLocalidad1);
                    holder.layoutOrganiza1 = view.findViewById(R.id.linearOrganiza1);
                    holder.textTitle1 = view.findViewById(R.id.txtTitle1);
                    holder.textOrganiza1 = view.findViewById(R.id.txtOrganiza1);
                    holder.textLocalidad1 = view.findViewById(R.id.txtLocalidad1);
                    holder.viewLocation1 =  view.findViewById(R.id.viewLocalidad1);
                    holder.viewOrganiza1 =  view.findViewById(R.id.viewOrganiza1);
                    holder.imageEvent1 = view.findViewById(R.id.imgEvent1);
                    holder.imageSave1 = view.findViewById(R.id.imgSave1);
                    holder.layoutSave1 = view.findViewById(R.id.linearSave1);
                    holder.layoutTitleDesc.setVisibility(View.GONE);
                    holder.layoutNoDescImage.setVisibility(View.VISIBLE);
                    holder.textTitle1.setText(currentEvent.getTitle().toUpperCase());
                    holder.textOrganiza1.setText(currentEvent.getOrganizerName());
                    // Loading is only started for a non-empty photo URL; an empty one leaves the
                    // image view as the layout defines it.
                    if (currentEvent.getPhoto1Url().length() > 0) {
                        Picasso.get()
                                .load(currentEvent.getPhoto1Url())
                                .into(holder.imageEvent1);
                    }
                    // Same colour choice as the main save button above, but for the second save
                    // button, with no null check on it.
                    if (tipoId > 0) {
                        if (buttons.get(buttonPosition).getTypeId() != 4) {
                            if (tipoId == 1) {
                                holder.layoutSave1.setBackgroundColor(Color.parseColor("#205E95"));
                            } else if (tipoId == 2) {
                                holder.layoutSave1.setBackgroundColor(Color.parseColor("#B51C8C"));
                            } else if (tipoId == 4) {
                                holder.layoutSave1.setBackgroundColor(Color.parseColor("#429E95"));
                            }
                        } else {
                            holder.layoutSave1.setBackgroundColor(Color.parseColor("#429E95"));
                        }
                    }

                    // Each listener reads events.get(position) when tapped, not when bound, so it
                    // acts on whatever item is at that index in the static list at tap time.
                    holder.imageEvent1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (EventListAdapter.events.get(position).getTypeId() != 6) {
                                Announcement event = EventListAdapter.events.get(position);
                                openEventDetails(context, event, position);
                            } else {

                                Intent intent = new Intent(context, ImageFullScreenActivity.class);
                                intent.putExtra("imgEvent",
                                        EventListAdapter.events.get(position).getPhoto1Url());
                                context.startActivity(intent);
                            }

                        }
                    });

                    // The stored fav flag decides the call: 1 removes the favourite, anything else
                    // adds it. The device id comes from the int preference dispositivo_id,
                    // defaulting to 0, and is sent as its decimal string.
                    holder.layoutSave1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(tag, "Avisos");
                            int eventId = EventListAdapter.events.get(position).getId();
                            if (EventListAdapter.events.get(position).getFav() == 1) {
                                removeFavorite(EventListAdapter.events, position, String.valueOf(AppUtils.getInt(context,
                                        "dispositivo_id", 0)), String.valueOf(eventId), context);

                            } else {
                                addFavorite(EventListAdapter.events, position, String.valueOf(AppUtils.getInt(context,
                                        "dispositivo_id", 0)), String.valueOf(eventId), context);

                            }
                        }
                    });
                    // Only favourites get the multiply tint; the icon resource is the same either
                    // way. The row is inflated fresh on each call, so a non-favourite never
                    // inherits an old filter.
                    if (EventListAdapter.events.get(position).getFav() == 1) {
                        holder.imageSave1.setColorFilter(ContextCompat.getColor(context,
                                R.color.color_change_save_tint), PorterDuff
                                .Mode.MULTIPLY);
                        holder.imageSave1
                                .setImageResource(R.drawable.ic_save);
                    } else {
                        holder.imageSave1.setImageResource(R.drawable.ic_save);
                    }
                } else {
                    // Trimmed texts come out at the shown limit or just under: activities over 70
                    // chars become 67 chars plus "..." (70 total), notices over 133 become 128
                    // plus "..." (131), news over 100 become 97 plus "..." (100). Other types, and
                    // shorter texts, are shown whole.
                    if (text.length() > 70 && tipo.equals(tipoActividades)) {
                        holder.textDesc.setText(text.substring(0, 67) + "...");
                    } else if (text.length() > 133 && tipo.equals(tipoAviso)) {
                        holder.textDesc.setText(text.substring(0, 128) + "...");
                    } else if (text.length() > 100 && tipo.equals(tipoNoticias)) {
                        holder.textDesc.setText(text.substring(0, 97) + "...");
                    } else if (tipo.equals(tipoEsquelas)) {
                        holder.textDesc.setText(text);
                    } else {
                        holder.textDesc.setText(text);
                    }

                    holder.textDesc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (EventListAdapter.events.get(position).getTypeId() != 6) {
                                Announcement event = EventListAdapter.events.get(position);
                                openEventDetails(context, event, position);
                            } else {

                                Intent intent = new Intent(context, ImageFullScreenActivity.class);
                                intent.putExtra("imgEvent",
                                        EventListAdapter.events.get(position).getPhoto1Url());
                                context.startActivity(intent);
                            }

                        }
                    });
                }
            }

            // A null title shows as empty text rather than failing on toUpperCase.
            if (currentEvent.getTitle() != null) {
                holder.textTitle.setText(currentEvent.getTitle().toUpperCase());

            } else {
                holder.textTitle.setText("");
            }
            // For activities, both branches set the organizer name. Under a type-4 button,
            // regional activities hide the organizer row and show the municipality in the location
            // row, including the alternate block of important items.
            if (tipo.equals(tipoActividades)) {
                if (forRegion != 1) {
                    holder.textOrganiza.setText(currentEvent.getOrganizerName());
                } else {
                    holder.textOrganiza.setText(currentEvent.getOrganizerName());

                    if (buttons.get(buttonPosition).getTypeId() == 4) {
                        holder.layoutOrganiza.setVisibility(View.GONE);
                        holder.viewOrganiza.setVisibility(View.GONE);

                        if (tipo.equals(tipoActividades) && currentEvent.getImportant() == 1) {

                            holder.layoutOrganiza1.setVisibility(View.GONE);
                            holder.viewOrganiza1.setVisibility(View.GONE);
                            holder.layoutLocation1.setVisibility(View.VISIBLE);
                            holder.viewLocation1.setVisibility(View.VISIBLE);
                            String info = "";
                            // Appending to an empty string turns a null municipality name into the
                            // text "null" rather than failing.
                            info = info + currentEvent.getMunicipalityName();
                            holder.textLocalidad1.setText(info);
                            holder.textLocalidad1.setVisibility(View.VISIBLE);

                        }

                    }
                }
                // Always true inside this activities branch, so activities always show the place
                // name.
                if (!tipo.equals(tipoNoticias)) {
                    holder.textLocation.setText(currentEvent.getPlaceName());
                }
            }
            if (tipo.equals(tipoNoticias)) {
                holder.textOrganiza.setText(currentEvent.getInformerName());

            }
            // Notices show the informer in the organizer field. Under a type-4 button, regional
            // notices hide that row, because the location row below shows the municipality
            // instead.
            if (tipo.equals(tipoAviso)) {
                if (forRegion != 1) {
                    holder.textOrganiza.setText(currentEvent.getInformerName());
                } else {

                    holder.textOrganiza.setText(currentEvent.getInformerName());
                    if (buttons.get(buttonPosition).getTypeId() == 4) {
                        holder.layoutOrganiza.setVisibility(View.GONE);
                        holder.viewOrganiza.setVisibility(View.GONE);
                    }
                }
            }
            // The item_esquelas layout reuses the location and organizer fields for church name
            // and funeral home name.
            if (tipo.equals(tipoEsquelas)) {
                holder.textLocation.setText(currentEvent.getChurchName());
                holder.textOrganiza.setText(currentEvent.getFuneralHomeName());
            }

            // The location row shows the municipality for regional items under a type-4 button.
            // Otherwise it shows the informer name, only for type 1. Names longer than 50
            // characters drop from 15sp to 12sp when regional and to 13sp when not; for example, a
            // 60-character name on a non-regional notice shows at 13sp.
            if (forRegion == 1) {

                if (buttons.get(buttonPosition).getTypeId() == 4) {
                    holder.layoutLocation.setVisibility(View.VISIBLE);
                    holder.viewLocation.setVisibility(View.VISIBLE);
                    String info = "";
                    info = info + currentEvent.getMunicipalityName();
                    holder.textLocalidad.setText(info);
                    holder.textLocalidad.setVisibility(View.VISIBLE);
                } else {
                    if (tipoId == 1) {
                        holder.layoutLocation.setVisibility(View.VISIBLE);
                        holder.viewLocation.setVisibility(View.VISIBLE);
                        String informa = "";
                        informa = informa + currentEvent.getInformerName();
                        if (informa.toString().length() > 50) {
                            Log.d(tag, "getInforma_nombre23 [" + informa + " ]");
                            holder.textLocalidad.setTextSize(
                                    TypedValue.COMPLEX_UNIT_SP, 12);
                        } else {
                            holder.textLocalidad.setTextSize(
                                    TypedValue.COMPLEX_UNIT_SP, 15);
                        }
                        holder.textLocalidad.setText(informa);
                        holder.textLocalidad.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                if (tipoId == 1) {
                    holder.layoutLocation.setVisibility(View.VISIBLE);
                    holder.viewLocation.setVisibility(View.VISIBLE);
                    String informa = "";
                    informa = informa + currentEvent.getInformerName();
                    Log.d(tag, "getInforma_nombre [" + informa + " ]");
                    if (informa.toString().length() > 50) {
                        holder.textLocalidad.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 13);
                    } else {
                        holder.textLocalidad.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 15);
                    }
                    holder.textLocalidad.setText(informa);
                    holder.textLocalidad.setVisibility(View.VISIBLE);
                }
            }

            Log.d(tag, "FOTO Url [" + currentEvent.getPhoto1Url() + " ]");

            // getPhoto1Url must not be null here; a null URL throws, and the row falls back to the
            // empty layout.
            if (currentEvent.getPhoto1Url().length() > 0) {
                Picasso.get()
                        .load(currentEvent.getPhoto1Url())
                        .into(holder.imageEvent);
            }

            // Only activities, notices, type 4 and empty-label rows wire the main save button. The
            // imageSave and layoutSave used here were looked up earlier for every label except
            // information and type 6.
            if (!tipo.equals(tipoEsquelas)) {
                if (!tipo.equals(tipoInforma) && !tipo.equals(tipoNoticias)) {
                    Log.d(tag, "Avisos");
                    holder.layoutSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(tag, "Avisos");
                            int eventId = EventListAdapter.events.get(position).getId();
                            if (EventListAdapter.events.get(position).getFav() == 1) {
                                removeFavorite(EventListAdapter.events, position, String.valueOf(AppUtils.getInt(context,
                                        "dispositivo_id", 0)), String.valueOf(eventId), context);

                            } else {
                                addFavorite(EventListAdapter.events, position, String.valueOf(AppUtils.getInt(context,
                                        "dispositivo_id", 0)), String.valueOf(eventId), context);

                            }

                        }
                    });
                    if (EventListAdapter.events.get(position).getFav() == 1) {
                        holder.imageSave.setColorFilter(ContextCompat.getColor(context,
                                R.color.color_change_save_tint), PorterDuff
                                .Mode.MULTIPLY);
                        holder.imageSave
                                .setImageResource(R.drawable.ic_save);
                    } else {
                        holder.imageSave.setImageResource(R.drawable.ic_save);
                    }
                }
            }


            // Tapping anywhere on the row opens the detail screen for every type except 6, which
            // opens the photo URL in the full-screen image activity instead.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EventListAdapter.events.get(position).getTypeId() != 6) {
                        Announcement event = EventListAdapter.events.get(position);
                        openEventDetails(context, event, position);
                    } else {

                        Intent intent = new Intent(context, ImageFullScreenActivity.class);
                        intent.putExtra("imgEvent",
                                EventListAdapter.events.get(position).getPhoto1Url());
                        context.startActivity(intent);
                    }

                }

            });


        } catch (Exception e) {
            e.printStackTrace();
            // Inflated with no parent, so this fallback row gets no layout params from the list;
            // it is what any binding failure above returns.
            view = LayoutInflater.from(context).inflate(R.layout.emptylayout, null);
        }
        return view;
    }

    /**
     * Groups the views looked up for one row. Fields with a 1 suffix belong to the alternate block
     * used by important activities and stay null for every other row.
     */
    public class ViewHolder {

        TextView textMonth;
        TextView textYear;
        TextView textDay;
        TextView textDate;
        TextView textDayOther;
        TextView textTime;
        TextView textLocation;
        TextView textTitle;
        TextView textTitle1;
        TextView textDesc;
        TextView textOrganiza;
        TextView textLocalidad;
        TextView textLocalidad1;
        TextView textOrganiza1;
        ImageView imageEvent;
        ImageView imageEvent1;
        ImageView imageSave;
        ImageView imageSave1;
        LinearLayout layoutSave;
        LinearLayout layoutSave1;
        /**
         * Set from the announcement's id during binding; the 0 default remains only if binding
         * stops before that point.
         */
        public int viewType = 0;
        LinearLayout layoutMain;
        LinearLayout layoutLocation;
        LinearLayout layoutLocation1;
        LinearLayout layoutNoDescImage;
        LinearLayout layoutImage;
        LinearLayout layoutTitleDesc;
        View viewLocation;
        View viewLocation1;
        LinearLayout layoutOrganiza;
        LinearLayout layoutOrganiza1;
        View viewOrganiza;
        View viewOrganiza1;
    }

}
