/*
 * Robolectric tests of the event detail screen. setUp boots a fresh local town API server and
 * registers a device, so the favourite calls can be checked against the server, and tearDown stops
 * it. open reaches an event the way a notification does: it launches MainActivity with the event
 * id and its section's button id, then follows the activity that opens next. The assertions read
 * the screen through the view-tree helpers and through the shadows' records of toasts, dialogs and
 * started activities.
 */
package com.lorlavio.murchante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlavio.murchante.network.ApiService;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import townserver.TownApiServer;

/**
 * List and recycler views create only the children that fit on screen. The tall h1600dp screen is
 * there so that the child counts used by photos and the row taps can reach every item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EventDetailTest {
    /**
     * Every share text ends with this footer, so each expected body below has it appended.
     */
    static final String FOOTER = "\n\nMás información:\nMURCHANTE - noticias y eventos de tu pueblo";
    /**
     * Base address of the local server's images; the expected share text and full-screen extras
     * are built from it.
     */
    static final String PHOTOS = "http://127.0.0.1:8089/images/";
    TownApiServer server;
    Context ctx = RuntimeEnvironment.getApplication();
    ApiService api;
    /**
     * The id that registration returns; it names the device in the favourite requests.
     */
    int device;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before the device is registered two lines below.
        server = Phone.boot();
        api = BaseApplication.getInstance().getApiService();
        device = Phone.register("18-30", "10111");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Request signature: a hash of the key resource, the timestamp and the platform word. The
     * caller sends the same t as the timestamp argument, so both values come from one instant.
     */
    String sign(long t) {
        return AppUtils.hash(ctx.getString(R.string.secret_key) + t + "Android");
    }

    /**
     * Counts the favourites that the server holds for this device through a synchronous call. This
     * way a check does not depend on what the screen shows.
     */
    int serverFavourites() throws Exception {
        long t = System.currentTimeMillis();
        return api.getFavoriteEvents(sign(t), "" + t, "" + device).execute().body().getAnnouncements().size();
    }

    /** The way a notification opens an event: home with the event and its section's button id, then MainActivity.navigate. */
    EventInfoActivity open(int eventId, int buttonId) {
        // Button id 12 is the activities section, 11 notices, 13 news, 14 comarca and 15
        // information, as the section headers checked below show.
        Activity home = Phone.launch(MainActivity.class, new Intent(ctx, MainActivity.class).putExtra("event_id", eventId).putExtra("eventTipoId", buttonId));
        return (EventInfoActivity) Phone.follow(home);
    }

    static int photos(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.recycleImageList)).getChildCount();
    }

    /**
     * Throws ClassCastException if the view's background is not a plain ColorDrawable.
     */
    static int colour(Activity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    static View button(Dialog d, String text) {
        return find(d.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null. contentEquals compares with any CharSequence, so styled text matches too.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // The instanceof test in the loop condition stops non-groups and guards the casts.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void eachTypeShowsItsFields() {
        EventInfoActivity activity = open(3, 12);
        // The first three texts are skipped. The next thirteen must match in this order, from the
        // section name through the date parts, time and place to the title, body and organiser.
        assertEquals(List.of("Actividades", "15", "junio", "/30", "sábado", "20:00", "Lugar", "Plaza de los Fueros",
                "CONCIERTO DE LA BANDA MUNICIPAL", "Pasodobles y música de fiestas en la plaza.", "Más información", "Organiza", "Ayuntamiento de Murchante"),
                Phone.texts(activity).subList(3, 16));
        assertEquals(3, photos(activity));
        // The save bar takes the section's colour; the notice and comarca screens below check two
        // other values.
        assertEquals(0xFFB51C8C, colour(activity, R.id.linearSave));

        EventInfoActivity notice = open(1, 11);
        assertEquals(List.of("Avisos", "CORTE DE AGUA EN LA CALLE MAYOR", "Por obras en la red, no habrá agua de 9 a 13 h.", "Informa", "Ayuntamiento"),
                Phone.texts(notice).subList(3, 8));
        assertEquals(1, photos(notice));
        assertEquals(0xFF205E95, colour(notice, R.id.linearSave));

        EventInfoActivity news = open(6, 13);
        // In a news item the date comes before the title and a header image follows it.
        assertEquals(List.of("Noticias", "viernes, 30 mayo 2025", "NUEVO PARQUE INFANTIL", "[imgEvent]", "El parque de la calle Ribera abre con columpios nuevos.", "Informa", "Ayuntamiento"),
                Phone.texts(news).subList(3, 10));
        assertEquals(1, photos(news)); // photo 1 heads the screen, the list holds photo 2

        EventInfoActivity info = open(8, 15);
        assertEquals(List.of("Información", "HORARIO DE LA BIBLIOTECA", "De lunes a viernes, de 17 a 20 h.", "[imgShare]"), Phone.texts(info).subList(3, 7));
        assertEquals(1, photos(info));

        EventInfoActivity comarca = open(12, 14);
        assertEquals(List.of("Comarca", "22", "junio", "/30", "sábado", "10:00", "Lugar", "Plaza de los Fueros de Cascante", "MERCADO MEDIEVAL"),
                Phone.texts(comarca).subList(3, 12));
        assertEquals(0xFF429E95, colour(comarca, R.id.linearSave));
    }

    @Test
    public void favouriteIsAddedAndRemovedThroughTheServer() throws Exception {
        // The first tap adds the favourite and the second removes it. Each is checked three ways:
        // the toast, the star's tint and the count kept on the server.
        EventInfoActivity detail = open(3, 12);
        ImageView save = detail.findViewById(R.id.imgSave);
        detail.findViewById(R.id.linearSave).performClick();
        // Lets the save request and its callback finish before anything is read.
        Phone.settle();
        assertEquals("Añadido a favoritos", ShadowToast.getTextOfLatestToast());
        assertEquals(new PorterDuffColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY), save.getColorFilter());
        assertEquals(1, serverFavourites());

        detail.findViewById(R.id.linearSave).performClick();
        Phone.settle();
        assertEquals("Eliminado de favoritos", ShadowToast.getTextOfLatestToast());
        assertEquals(new PorterDuffColorFilter(0xFF9E9E9E, PorterDuff.Mode.MULTIPLY), save.getColorFilter());
        assertEquals(0, serverFavourites());
    }

    @Test
    public void shareSendsTheTextByEmailWhatsAppAndFacebook() {
        EventInfoActivity detail = open(3, 12);
        // For a dated activity the body reads as the day and time, then the title, the place and
        // the organiser, each on its own line.
        String text = "Sábado 15.jun.2030 a las 20:00\nCONCIERTO DE LA BANDA MUNICIPAL\nLugar : Plaza de los Fueros\nOrganiza : Ayuntamiento de Murchante" + FOOTER;
        // The share dialog is opened anew on each pass because choosing an option closes it.
        for (String via : new String[]{"Email", "WhatsApp", "Facebook"}) {
            detail.findViewById(R.id.imgShare).performClick();
            Phone.settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            button(dialog, via).performClick();
            assertFalse(dialog.isShowing());
            Intent sent = shadowOf(detail).getNextStartedActivity();
            // This option sends an intent that carries the real one in EXTRA_INTENT. Its text adds
            // a newline and the first photo's URL to the plain share text.
            if (via.equals("Facebook")) {
                Intent inner = sent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(text + "\n" + PHOTOS + "foto1.png", inner.getStringExtra(Intent.EXTRA_TEXT));
                continue;
            }
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
            // Only the WhatsApp choice aims the intent at one package; for email the package is
            // left null.
            assertEquals(via.equals("WhatsApp") ? "com.whatsapp" : null, sent.getPackage());
            // Both plain intents attach the image as a stream URI ending in the same file name.
            // The file itself is checked after the loop.
            assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/aldiaImage.jpg"));
        }
        assertTrue(new File(Environment.getExternalStorageDirectory(), "aldiaImage.jpg").length() > 0);
    }

    @Test
    public void shareTextFollowsEachType() throws Exception {
        // 31: the water cut notice again, without its time
        server = Phone.serve(server, data -> {
            // deepCopy keeps the original notice as it is while the copy loses its time.
            JsonObject notice = data.getAsJsonArray("events").get(0).getAsJsonObject().deepCopy();
            notice.addProperty("id", 31);
            notice.remove("hora");
            data.getAsJsonArray("events").add(notice);
        });
        // Each case holds the event id, the section button id and the expected body before the
        // footer. Notices and news show title and informer, information shows title and text, and
        // event 31 shows that a missing time changes nothing.
        String[][] cases = {
                {"1", "11", "CORTE DE AGUA EN LA CALLE MAYOR\nInforma : Ayuntamiento"},
                {"6", "13", "NUEVO PARQUE INFANTIL\nInforma : Ayuntamiento"},
                {"8", "15", "HORARIO DE LA BIBLIOTECA\nDe lunes a viernes, de 17 a 20 h."},
                {"31", "11", "CORTE DE AGUA EN LA CALLE MAYOR\nInforma : Ayuntamiento"}};
        for (String[] c : cases) {
            EventInfoActivity detail = open(Integer.parseInt(c[0]), Integer.parseInt(c[1]));
            assertEquals(c[2] + FOOTER, detail.buildShareText());
            // For these types the Facebook text is the same as the share text; it adds no photo
            // URL as the concert's does.
            assertEquals(detail.buildShareText(), detail.buildFacebookText());
        }
    }

    @Test
    public void mapOpensTheEventCoordinatesInMapsWhenInstalled() {
        EventInfoActivity detail = open(3, 12);
        detail.findViewById(R.id.linearOpenMap).performClick();
        // With no app that handles geo links installed, tapping the map starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Registers a maps activity that accepts VIEW intents with the geo scheme, so the same tap
        // now resolves.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(maps, geo);
        detail.findViewById(R.id.linearOpenMap).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("com.google.android.apps.maps", map.getPackage());
        // The event's coordinates appear twice: as the map centre and as the query.
        assertEquals("geo:42.0339,-1.6211?q=42.0339,-1.6211", map.getDataString());
    }

    @Test
    public void photosOpenFullScreenAndClose() {
        EventInfoActivity detail = open(3, 12);
        ((ViewGroup) detail.findViewById(R.id.recycleImageList)).getChildAt(1).performClick();
        // The second photo in the list opens the full-screen activity with that photo's URL.
        Activity full = Phone.follow(detail);
        assertEquals(PHOTOS + "foto2.png", full.getIntent().getStringExtra("imgEvent"));
        // Waits until the latest dialog has closed, which happens once the image has loaded.
        assertTrue(Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        ImageView photo = full.findViewById(R.id.imgEvent);
        // Shows that the bitmap served for that photo reached the view.
        assertEquals(64, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        full.findViewById(R.id.imgClose).performClick();
        assertTrue(full.isFinishing());

        EventInfoActivity news = open(6, 13);
        // In a news item the header image opens full screen by itself, with the first photo.
        news.findViewById(R.id.imgEvent).performClick();
        Intent header = shadowOf(news).getNextStartedActivity();
        assertEquals(ImageFullScreenActivity.class.getName(), header.getComponent().getClassName());
        assertEquals(PHOTOS + "foto1.png", header.getStringExtra("imgEvent"));
    }

    @Test
    public void regionalEventUnderComarcaShowsItsTownInTheRegionalColour() {
        Activity home = Phone.launch(MainActivity.class, new Intent(ctx, MainActivity.class));
        // rel3 opens the comarca section from the home screen.
        home.findViewById(R.id.rel3).performClick();
        Activity list = Phone.follow(home);
        ListView rows = list.findViewById(R.id.listViewEvents);
        rows.getChildAt(3).performClick(); // Cascante's traffic notice
        Activity detail = Phone.follow(list);
        List<String> texts = Phone.texts(detail);
        assertEquals(List.of("Comarca", "CORTES DE TRÁFICO POR EL MERCADO"), texts.subList(3, 5));
        // Texts 7 and 8 carry the informer and the town, so the regional event names its own town.
        assertEquals(List.of("Policía Local de Cascante", "Cascante"), texts.subList(7, 9));
        assertEquals(0xFF429E95, colour(detail, R.id.linearSave));
    }
}
