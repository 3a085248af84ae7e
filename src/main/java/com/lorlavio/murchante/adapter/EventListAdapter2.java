/*
 * Turns a list of Announcement items into ListView rows. Each row's layout is picked by the item's
 * type id, and dates, text, organiser, place and images are filled in for each type. While
 * ListEventAllActivity's new-events filter is on, any row not published today becomes an empty
 * layout. Tapping a row or its description opens EventInfoActivity through startEventInfo. Tapping
 * the save bar calls deleteFavourite, which removes the favourite on the server and then removes
 * the row from the shared list. It then refreshes the adapter, or switches FavouriteActivity to
 * its empty view when no items are left. The context and currentEvent fields are static, so every
 * instance of the adapter shares them.
 */
package com.lorlavio.murchante.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavio.murchante.EventInfoActivity;
import com.lorlavio.murchante.FavouriteActivity;
import com.lorlavio.murchante.ListEventAllActivity;
import com.lorlavio.murchante.R;
import com.lorlavio.murchante.data.Announcement;
import com.lorlavio.murchante.data.MessageIdWrapper;
import com.lorlavio.murchante.network.ApiCallback;
import com.lorlavio.murchante.network.ApiError;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.preferences.AppFlags;
import com.lorlavio.murchante.util.AppUtils;
import com.lorlavio.murchante.util.ErrorDialog;
import com.lorlavio.murchante.util.LoadingDialog;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EventListAdapter2 extends BaseAdapter {
    /**
     * The backing list for getCount, getItem and every click handler. deleteFavourite removes
     * entries from it by index.
     */
    private ArrayList<Announcement> events;
    /**
     * This field is static and each constructor overwrites it, so the context of the most recently
     * built adapter is used by all instances for inflation, strings and toasts.
     */
    private static Context context;
    private LayoutInflater inflater;
    /**
     * This field is static and is overwritten with the row's item on each getView call. It only
     * holds the item bound most recently.
     */
    private static Announcement currentEvent;
    private ArrayList<Announcement> eventList, displayedEvents;
    private int position;
    /**
     * Shown before the delete request is sent and dismissed in both the error and the success
     * callback.
     */
    private LoadingDialog loadingDialog;

    private final String urlMdpi = "http://www.localagenda.example/gestion/actividades/medianas/mdpi/";
    private final String urlHdpi = "http://www.localagenda.example/gestion/actividades/medianas/hdpi/";
    private final String urlXhdpi = "http://www.localagenda.example/gestion/actividades/medianas/xhdpi/";
    private final String urlXxhdpi = "http://www.localagenda.example/gestion/actividades/medianas/xxhdpi/";

    /**
     * Only the reference to mData is stored, so removing rows here also removes them from the
     * caller's list.
     */
    public EventListAdapter2(Context context, ArrayList<Announcement> mData) {
        events = mData;
        displayedEvents = mData;
        this.context = context;
        loadingDialog = new LoadingDialog(context);
    }
    Handler handler = new Handler() {
    };

    String logTag = "Adapter";

    /**
     * Puts the event, its list position and its ids into a Bundle under the keys that
     * EventInfoActivity reads. The "seccion" extra is always the activities string, whatever the
     * item's type, and it is read through the static context rather than the parameter.
     */
    private void startEventInfo(Context context, Announcement event, int eventPosition) {

        Log.d(logTag, "EventId [" + event.getId() + " ]");

        Intent intent = new Intent(context, EventInfoActivity.class);
        Bundle container = new Bundle();

        container.putSerializable("datos", event);
        container.putString("seccion", EventListAdapter2.context.getResources().getString(R.string.tipoactividades));

        container.putSerializable("buttonList", null);
        container.putSerializable("btnposition", "");
        container.putSerializable("eventposition", eventPosition);
        container.putSerializable("eventId", event.getId());
        container.putSerializable("eventTipoId", event.getTypeId());
        container.putSerializable("favoritos","favoritos");
        intent.putExtras(container);
        context.startActivity(intent);
    }

    /**
     * The request is authenticated by a millisecond timestamp together with the AppUtils hash of
     * the secret key, that timestamp and "Android", so both values must come from the same call.
     * listPosition is the position captured when the row was bound.
     */
    public void deleteFavourite(final ArrayList<Announcement> adapterList, final int listPosition, String deviceId, String eventId, final Context context) {

        String secretKey = context.getResources().getString(R.string.secret_key);
        long timeStamp = System.currentTimeMillis();
        String hashParams = secretKey + timeStamp + "Android";
        String md5 = AppUtils.hash(hashParams);

        loadingDialog.show(context.getResources().getString(R.string.loading));

        BaseApplication.getInstance().getApiService()
                .removeFavoriteEvent(md5, String.valueOf(timeStamp), deviceId, eventId)
                .enqueue(new ApiCallback<MessageIdWrapper>(context) {
                    @Override
                    public void onError(ApiError error) {
                        loadingDialog.dismiss();
                        new ErrorDialog().show(context);
                    }

                    @Override
                    public void onSuccess(MessageIdWrapper response) {
                        try {
                            loadingDialog.dismiss();
                            // The dialog has already been dismissed, so a null response ends the
                            // call without any message.
                            if (response == null){
                                return;
                            }
                            // The comparison ignores case. Any other API message is shown to the
                            // user in an ErrorDialog.
                            if ("success".equalsIgnoreCase(response.getApiMessage())) {
                                Log.d(logTag, "Status [" + response.getApiMessage() + " ]");
                                // The shared refresh flag is raised before the row is removed from
                                // the list.
                                AppFlags.needsRefresh = true;
                                // Removing by index shifts every later item down by one. For
                                // example, after index 1 is removed from three items, the old
                                // index 2 becomes 1. Rows are then rebound, so their click
                                // handlers capture the new positions.
                                adapterList.remove(listPosition);

                                if (adapterList != null && adapterList.size() > 0) {
                                    notifyDataSetChanged();
                                } else {
                                    // When the last favourite is removed, FavouriteActivity's
                                    // static views are toggled instead of notifying the adapter.
                                    FavouriteActivity.noEventsLayout.setVisibility(View.VISIBLE);
                                    FavouriteActivity.favouritesList.setVisibility(View.GONE);
                                }
                                Toast.makeText(EventListAdapter2.context, EventListAdapter2.context.getString(R.string.eliminadofavoritos), Toast.LENGTH_SHORT).show();
                            } else {
                                new ErrorDialog().show(context, response.getApiMessage());
                            }

                        } catch (Exception e) {
                            // Any exception thrown while handling success is printed and
                            // swallowed. The dialog has already been dismissed at this point.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /* Holds the row's views */
    public class ViewHolder {
        TextView txtMonth, txtYear, txtDay, txtDayOther, txtTime, txtLocation, txtTitle, txtDesc, txtOrganiza,txtLocalidad;
        ImageView imgEvent, imgSave;
        LinearLayout linearSave, linearTitleDesc, linearNoDescImage, linearSave1, linearImage;
        TextView txtTitle1, txtOrganiza1;
        ImageView  imgEvent1, imgSave1;
        public int eventId = 0;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            inflater = LayoutInflater.from(context);

            ViewHolder viewHolder = new ViewHolder();

            final Announcement item = (Announcement) getItem(position);

            String item_Type= "";
            final int forRegion = item.getForRegion();

            final  String activities = context.getString(R.string.tipoactividades);
            final  String interest = context.getString(R.string.tipointeresa);
            final  String information = context.getString(R.string.tipoinformacion);
            final  String deaths = context.getString(R.string.tipoesquelas);
            final  String news = context.getString(R.string.tiponoticias);

            int typeId = item.getTypeId();
            Log.d(logTag, "Tipo Id [" + typeId + " ]");

            // Inflates the activities layout but leaves item_Type unset.
            if (typeId <= 0) {
                Log.d(logTag, "in actividas");
                convertView = inflater.inflate(R.layout.item_actividades1, parent, false);
            }

            if (typeId == 2) {
                item_Type = context.getString(R.string.tipoactividades);
                convertView = inflater.inflate(R.layout.item_actividades1, parent, false);
            }

            if (typeId == 1) {
                item_Type = context.getString(R.string.tipointeresa);
                convertView = inflater.inflate(R.layout.item_aviso1, parent, false);
            }

            if (typeId == 6) {
                item_Type = context.getString(R.string.tipoesquelas);
                convertView = inflater.inflate(R.layout.item_esquelas, parent, false);
            }

            if (typeId == 5) {
                item_Type = context.getString(R.string.tipoinformacion);
                Log.d(logTag, "in Info");
                convertView = inflater.inflate(R.layout.item_information, parent, false);
            }

            if (typeId == 3) {
                item_Type = context.getString(R.string.tiponoticias);
                convertView = inflater.inflate(R.layout.item_noticias1, parent, false);
            }

            if (typeId == 4) {
                // tipoComarca is not one of the five type strings held above, so for type 4 the
                // checks that compare item_Type against those strings never match it by resource.
                item_Type = context.getString(R.string.tipoComarca);
                convertView = inflater.inflate(R.layout.item_comarcas, parent, false);
            }

            SimpleDateFormat formateadorDia;
            SimpleDateFormat formateadorMes;
            SimpleDateFormat formateadorAno;
            SimpleDateFormat formateadorDiaSemana;
            SimpleDateFormat formateador;

            // Weekday and month names use the Spanish locale. The year is formatted with two
            // digits.
            formateadorDia = new SimpleDateFormat("dd");
            formateadorDiaSemana = new SimpleDateFormat("EEEE", new Locale("es", "ES"));

            formateadorAno = new SimpleDateFormat("yy");
            formateadorMes = new SimpleDateFormat("MMMM", new Locale("es", "ES"));

            formateador = new SimpleDateFormat("EEEE, dd MMMM yyyy", new Locale("es_ES"));
            SimpleDateFormat formateaHora = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat formateador1 = new SimpleDateFormat("HH:mm");

            // This position tag is replaced by the ViewHolder a few lines below, so only the
            // holder stays on the view.
            convertView.setTag(position);

            viewHolder.txtMonth = convertView.findViewById(R.id.txtMonth);
            viewHolder.txtYear = convertView.findViewById(R.id.txtYear);
            viewHolder.txtDay = convertView.findViewById(R.id.txtDay);
            viewHolder.txtDayOther = convertView.findViewById(R.id.txtDayOther);
            viewHolder.txtTime = convertView.findViewById(R.id.txtTime);
            viewHolder.txtTitle = convertView.findViewById(R.id.txtTitle);
            viewHolder.txtDesc = convertView.findViewById(R.id.txtDesc);
            // txtLocation only exists for regional items or for non-information types, because
            // some layouts lack that view.
            if (forRegion == 1) {
                viewHolder.txtLocation = convertView.findViewById(R.id.txtLocation);
            }

            viewHolder.txtLocalidad = convertView.findViewById(R.id.txtLocalidad);
            viewHolder.txtOrganiza = convertView.findViewById(R.id.txtOrganiza);
            viewHolder.imgEvent = convertView.findViewById(R.id.imgEvent);

            // Obituary and information layouts have no save views, so imgSave and linearSave stay
            // null for them.
            if (!item_Type.equals(deaths) && !item_Type.equals(information)) {
                viewHolder.imgSave = convertView.findViewById(R.id.imgSave);
                viewHolder.linearSave = convertView.findViewById(R.id.linearSave);
            }

            // For every type except information, txtLocation is looked up whatever the value of
            // forRegion.
            if (!item_Type.equals(information)) {
                viewHolder.txtLocation = convertView.findViewById(R.id.txtLocation);
                viewHolder.txtOrganiza = convertView.findViewById(R.id.txtOrganiza);
            }

            convertView.setTag(viewHolder);

            Log.d(logTag, "Avisos tipo [" + item_Type + " ]");

            currentEvent = events.get(position);

            SimpleDateFormat publicationFormat;
            publicationFormat = new SimpleDateFormat("yyyy-MM-dd");
            // YEAR_FIELD is passed as the style argument. Both dates are compared as formatted
            // strings, so the time of day is ignored and only the calendar day decides whether
            // they match.
            DateFormat dateFormatDate = SimpleDateFormat.getDateInstance(DateFormat.YEAR_FIELD);
            Date todayDate = new Date();

            // The publication date must be in yyyy-MM-dd form. A ParseException goes to the catch
            // block, which turns the row into the empty layout.
            Date publicationDate = publicationFormat.parse(currentEvent.getPublicationDate());
            String todayText = dateFormatDate.format(todayDate);
            String publicationText = dateFormatDate.format(publicationDate);

            // parent must be a ListView. Otherwise the cast throws and the row falls back to the
            // empty layout.
            ListView listView = (ListView) parent;

            // Only events published today are shown while the new-events filter is active
            if (todayText.compareTo(publicationText) == 0 || !ListEventAllActivity.newEventsActive)
            {
                // A regional item with a save bar gets the regional colour whatever its type. Types
                // without a case keep the layout's own background. For type ids <= 0, linearSave is
                // found through an empty item_Type and stays valid.
                if (typeId > 0 && viewHolder.linearSave != null) {
                    if (currentEvent.getForRegion() == 1) {
                        viewHolder.linearSave.setBackgroundColor(Color.parseColor("#429E95"));
                    } else if (typeId == 1) {
                        viewHolder.linearSave.setBackgroundColor(Color.parseColor("#205E95"));
                    } else if (typeId == 2) {
                        viewHolder.linearSave.setBackgroundColor(Color.parseColor("#B51C8C"));
                    } else if (typeId == 4) {
                        viewHolder.linearSave.setBackgroundColor(Color.parseColor("#429E95"));
                    }
                }

                // Information and interest items skip parsing of both time and date.
                if (item_Type.equals(information) || item_Type.equalsIgnoreCase(interest)) {

                } else {
                    // The time must parse as HH:mm:ss and is shown as HH:mm without the seconds,
                    // so "18:30:00" shows as "18:30". News items parse the time but never show it,
                    // so a malformed time still sends the row to the empty layout.
                    Date hora = formateaHora.parse(currentEvent.getTime());

                    if (item_Type.equals(interest) || item_Type.equals(news)) {

                    } else {
                        viewHolder.txtTime.setText(formateador1.format(hora));

                        SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd");

                        formateadorMes = new SimpleDateFormat("MMMM", new Locale("es", "ES"));
                        formateadorDiaSemana = new SimpleDateFormat("EEEE", new Locale("es", "ES"));
                        formateadorAno = new SimpleDateFormat("yy");
                        formateadorDia = new SimpleDateFormat("dd");

                        // The event date, which is separate from the publication date, fills the
                        // month, the two-digit year after a slash, the weekday and the day of the
                        // month.
                        Date fecha1 = formatoFecha.parse(currentEvent.getDate());
                        Log.d(logTag, "formateadorMonth.format(fecha1) [" + formateadorMes.format(fecha1) + " ]");
                        viewHolder.txtMonth.setText(formateadorMes.format(fecha1));
                        viewHolder.txtYear.setText("/" + formateadorAno.format(fecha1));
                        viewHolder.txtDay.setText(formateadorDiaSemana.format(fecha1));
                        viewHolder.txtDayOther.setText(formateadorDia.format(fecha1));

                        formateador.format(fecha1);

                        if (item_Type.equals(news)) {
                            formateador.format(currentEvent.getPublicationDate());
                        }
                    }
                }

                viewHolder.eventId = currentEvent.getId();
                Log.d(logTag, "tipo [" + item_Type + " ]");

                if (!item_Type.equals(information)) {
                    String desc = currentEvent.getText();
                    // The first cut limits the text to 100 characters plus "...", so the later
                    // limits see at most 103 characters. For example, a 250-character text becomes
                    // 103 characters here, then an activity cuts it to 77 characters plus "...",
                    // which is 80 in total.
                    if (desc.length() > 100) {
                        desc = desc.substring(0, 100).trim() + "...";
                    }

                    // An important activity hides the title and description block and shows the
                    // image block instead, with its own title, organiser, photo and save bar.
                    // txtDesc is left unset and has no click handler.
                    if (item_Type.equals(activities) && currentEvent.getImportant() == 1) {

                        viewHolder.linearTitleDesc = convertView.findViewById(R.id.linearTitleDesc);
                        viewHolder.linearImage = convertView.findViewById(R.id.linearImage);
                        viewHolder.linearNoDescImage = convertView.findViewById(R.id.linearNoDescImage);
                        viewHolder.txtTitle1 = convertView.findViewById(R.id.txtTitle1);
                        viewHolder.txtOrganiza1 = convertView.findViewById(R.id.txtOrganiza1);
                        viewHolder.imgEvent1 = convertView.findViewById(R.id.imgEvent1);
                        viewHolder.imgSave1 = convertView.findViewById(R.id.imgSave1);
                        viewHolder.linearSave1 = convertView.findViewById(R.id.linearSave1);

                        viewHolder.linearTitleDesc.setVisibility(View.GONE);

                        viewHolder.linearNoDescImage.setVisibility(View.VISIBLE);
                        viewHolder.txtTitle1.setText(currentEvent.getTitle().toUpperCase());
                        viewHolder.txtOrganiza1.setText(currentEvent.getOrganizerName());
                        // The photo is only requested when the URL is not empty. fit() scales it
                        // to the size of the view.
                        if (currentEvent.getPhoto1Url().length() > 0) {
                            Picasso.get().load(currentEvent.getPhoto1Url()).fit().into(viewHolder.imgEvent1);
                        }

                        // Uses the same colour rules as the main save bar above.
                        if (typeId > 0) {
                            if (currentEvent.getForRegion() == 1) {
                                viewHolder.linearSave1.setBackgroundColor(Color.parseColor("#429E95"));
                            } else if (typeId == 1) {
                                viewHolder.linearSave1.setBackgroundColor(Color.parseColor("#205E95"));
                            } else if (typeId == 2) {
                                viewHolder.linearSave1.setBackgroundColor(Color.parseColor("#B51C8C"));
                            } else if (typeId == 4) {
                                viewHolder.linearSave1.setBackgroundColor(Color.parseColor("#429E95"));
                            }
                        }

                        viewHolder.imgSave1.setColorFilter(ContextCompat.getColor(context, R.color.color_change_save_tint), PorterDuff.Mode.MULTIPLY);
                        viewHolder.imgSave1.setImageResource(R.drawable.ic_save);
                        viewHolder.linearSave1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Log.d(logTag, "Avisos");
                                int eventId = events.get(position).getId();
                                // The device id is read from the "dispositivo_id" preference,
                                // which defaults to 0 when it is absent.
                                deleteFavourite(events, position, String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)), String.valueOf(eventId), context);
                            }
                        });

                    } else {
                        // Per-type limits, as length threshold then cut point: activities 80/77,
                        // interest 153/147, news 100/97. The text is trimmed after cutting,
                        // then "..." is appended and the result is rendered as HTML.
                        if (desc.length() > 80 && item_Type.equals(activities)) {
                            desc = desc.substring(0, 77).trim() + "...";
                            viewHolder.txtDesc.setText(Html.fromHtml(desc));
                        } else if (desc.length() > 153 && item_Type.equals(interest)) {
                            desc = desc.substring(0, 147).trim() + "...";
                            viewHolder.txtDesc.setText(Html.fromHtml(desc));
                        } else if (desc.length() > 100 && item_Type.equals(news)) {
                            desc = desc.substring(0, 97).trim() + "...";
                            viewHolder.txtDesc.setText(Html.fromHtml(desc));
                        } else if (item_Type.equals(deaths)) {
                            viewHolder.txtDesc.setText(Html.fromHtml(desc));
                        } else {
                            viewHolder.txtDesc.setText(Html.fromHtml(desc));
                        }

                        // Tapping the description does the same as tapping the row. Obituary items
                        // (type 6) never open the detail screen.
                        viewHolder.txtDesc.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (events.get(position).getTypeId() != 6) {
                                    Announcement item = events.get(position);
                                    // The item is marked as a favourite before it is passed to the
                                    // detail screen.
                                    item.setFav(1);
                                    startEventInfo(context, item, position);

                                }
                            }

                        });
                    }

                }

                viewHolder.txtTitle.setText(currentEvent.getTitle().toUpperCase());

                if (item_Type.equals(activities)) {
                    viewHolder.txtOrganiza.setText(currentEvent.getOrganizerName());
                    viewHolder.txtLocation.setText(currentEvent.getPlaceName());
                }

                if (item_Type.equals(interest) || item_Type.equals(news)) {
                    viewHolder.txtOrganiza.setText(currentEvent.getOrganizerName());
                }

                // For obituaries the fields are swapped: txtLocation shows the organiser and
                // txtOrganiza shows the place.
                if (item_Type.equals(deaths)) {
                    viewHolder.txtLocation.setText(currentEvent.getOrganizerName());
                    viewHolder.txtOrganiza.setText(currentEvent.getPlaceName());
                }

                // A regional row that is not an activity shows the municipality in txtOrganiza,
                // which overwrites the organiser set above. The string concatenation turns a null
                // name into the text "null" instead of throwing.
                if (forRegion  == 1) {
                    if (!item_Type.equals(activities)) {
                        String municipio = "" + currentEvent.getMunicipalityName();
                        viewHolder.txtOrganiza.setText(municipio);
                        viewHolder.txtOrganiza.setVisibility(View.VISIBLE);
                    }
                } else if (typeId == 1) {
                    String informa = "" + currentEvent.getInformerName();
                    // An informer name longer than 50 characters is drawn at 13sp, and any other
                    // name at 15sp. For example, a 60-character name gets 13sp.
                    if(informa.toString().length() > 50){
                        viewHolder.txtLocalidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    }else{
                        viewHolder.txtLocalidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }
                    viewHolder.txtLocalidad.setText(informa);
                    viewHolder.txtLocalidad.setVisibility(View.VISIBLE);
                }

                Log.d(logTag, "FOTO Url [" + currentEvent.getPhoto1Url() + " ]");

                if (currentEvent.getPhoto1Url().length() > 0)
                {
                    Picasso.get().load(currentEvent.getPhoto1Url()).into(viewHolder.imgEvent);
                }

                // News rows look up their save bar but get no delete listener here.
                if (!item_Type.equals(deaths) && !item_Type.equals(information) && !item_Type.equals(news)) {
                    Log.d(logTag, "Avisos");

                    viewHolder.linearSave.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Log.d(logTag, "Avisos");
                            int eventId = events.get(position).getId();
                            deleteFavourite(events, position, String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)), String.valueOf(eventId), context);
                        }
                    });

                    viewHolder.imgSave.setColorFilter(ContextCompat.getColor(context, R.color.color_change_save_tint), PorterDuff.Mode.MULTIPLY);
                    viewHolder.imgSave.setImageResource(R.drawable.ic_save);
                }

                // The click handler captures position at bind time, so it relies on the rebinding
                // that follows each removal.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (events.get(position).getTypeId() != 6) {
                            Announcement item = events.get(position);
                            item.setFav(1);
                            startEventInfo(context, item, position);
                        }
                    }
                });
            } else {
                // The row is inflated with a null parent, so the layout parameters of the empty
                // layout's root are not applied.
                convertView = inflater.inflate(R.layout.emptylayout, null);
            }
        } catch (Exception mException) {
            mException.printStackTrace();
            // A row that cannot be bound is left out as the empty layout, never returned half
            // bound or null.
            convertView = LayoutInflater.from(context).inflate(R.layout.emptylayout, null);
        }

        return convertView;
    }


}
