/*
 * Robolectric tests of the favourites list. setUp extends the server's data with two events dated
 * today, one still running and one already over. Favourites are saved and read through the API
 * with the app's own signing, while screens are reached by tapping the favourites icon and
 * following the activity that opens next. Some tests keep a section list's ActivityController so
 * they can pause and resume it. These check that removing a favourite sets AppFlags.needsRefresh,
 * and that resuming the section reloads its rows into the static EventListAdapter.events and
 * clears the flag.
 */
package com.lorlavio.murchante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorlavio.murchante.adapter.EventListAdapter;
import com.lorlavio.murchante.data.Announcement;
import com.lorlavio.murchante.network.ApiService;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.preferences.AppFlags;
import com.lorlavio.murchante.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import townserver.TownApiServer;

/**
 * The tall screen lets each favourite row be laid out, so it can be read by index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FavouritesTest {
    TownApiServer server;
    Context ctx = RuntimeEnvironment.getApplication();
    ApiService api;
    int device;

    /**
     * The shipped data plus two events of today under no section: one still running, one over.
     * The library's hours are told to the whole comarca, and the children's bull run has no text.
     */
    @Before
    public void setUp() throws Exception {
        // Minutes since midnight. Both events start at midnight, so durations of minutes + 60 and
        // minutes - 60 end one hour after and one hour before now: at 10:00 the values are 600,
        // 660 and 540.
        int minutes = LocalTime.now().toSecondOfDay() / 60;
        String[][] today = {{"20", "Feria en marcha", "" + (minutes + 60)}, {"21", "Feria terminada", "" + (minutes - 60)}};
        server = Phone.serve(Phone.boot(), data -> {
            for (String[] e : today) {
                // The lenient Gson syntax allows unquoted keys and single quotes. categoria_id 99
                // puts these events under no section.
                data.getAsJsonArray("events").add(new Gson().fromJson("{id:" + e[0] + ",categoria_id:99,tipo_id:2,municipio_id:1,paraComarca:0,importante:0,fecha:'"
                        + LocalDate.now() + "',hora:'00:00:00',duracion_minutos:" + e[2] + ",fechaPublicacion:'2025-01-01',titulo:'" + e[1]
                        + "',texto:'Todo el día.',organiza_nombre:'Ayuntamiento',lugar_nombre:'Plaza',foto1Url:'/images/foto1.png'}", JsonObject.class));
            }
            // The events are picked by their position in the shipped list, so if that list is
            // reordered these changes land on other events.
            data.getAsJsonArray("events").get(7).getAsJsonObject().addProperty("paraComarca", 1);
            data.getAsJsonArray("events").get(3).getAsJsonObject().remove("texto");
        });
        api = BaseApplication.getInstance().getApiService();
        device = Phone.register("18-30", "10111");
        // The flag is static, so it is cleared here and each test sees only what it sets itself.
        AppFlags.needsRefresh = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    String sign(long t) {
        return AppUtils.hash(ctx.getString(R.string.secret_key) + t + "Android");
    }

    /**
     * Each event gets its own timestamp and signature, so no two saves share a signature.
     */
    void save(int... events) throws Exception {
        for (int e : events) {
            long t = System.currentTimeMillis();
            api.saveFavoriteEvent(sign(t), "" + t, "" + device, "" + e).execute();
        }
    }

    /**
     * The server returns titles in mixed case, while the screen shows them in capitals.
     */
    List<String> serverFavourites() throws Exception {
        long t = System.currentTimeMillis();
        List<String> titles = new ArrayList<>();
        for (Announcement a : api.getFavoriteEvents(sign(t), "" + t, "" + device).execute().body().getAnnouncements()) titles.add(a.getTitle());
        return titles;
    }

    /** Taps the favourites icon of the given screen, as a user reaches the list. */
    static Activity favourites(Activity from) {
        from.findViewById(R.id.imgFavoritos).performClick();
        return Phone.follow(from);
    }

    Activity fromHome() {
        return favourites(Phone.launch(MainActivity.class, new Intent(ctx, MainActivity.class)));
    }

    static List<String> titles(Activity favourites) {
        ListView list = favourites.findViewById(R.id.listViewFavoritos);
        List<String> titles = new ArrayList<>();
        // When the list is hidden behind the empty state, no titles are collected.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return titles;
    }

    static View row(Activity favourites, int i) {
        return ((ListView) favourites.findViewById(R.id.listViewFavoritos)).getChildAt(i);
    }

    @Test
    public void listsTheFavouritesByDateAndOpensOne() throws Exception {
        save(5, 13, 1); // the server lists them in its own order: 1, 5, 13
        Activity favourites = fromHome();
        // The screen shows its own order, 1, 13, 5, not the server's.
        assertEquals(List.of("CORTE DE AGUA EN LA CALLE MAYOR", "CORTES DE TRÁFICO POR EL MERCADO", "TEATRO EN LA CASA DE CULTURA"), titles(favourites));

        row(favourites, 2).performClick();
        Activity detail = Phone.follow(favourites);
        // Opened from favourites, the detail header reads "Favoritos" in place of the section's
        // name.
        assertEquals(List.of("Favoritos", "02", "julio"), Phone.texts(detail).subList(3, 6));
        assertTrue(Phone.texts(detail).contains("TEATRO EN LA CASA DE CULTURA"));
        // The amber tint shows the event as saved.
        assertEquals(new PorterDuffColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY), ((ImageView) detail.findViewById(R.id.imgSave)).getColorFilter());
    }

    @Test
    public void removingFavouritesUpdatesServerListAndTheSectionBehind() throws Exception {
        save(1, 2);
        Activity home = Phone.launch(MainActivity.class, new Intent(ctx, MainActivity.class));
        // rel0 opens the notices section. It is built through a controller so it can be paused and
        // resumed later, once favourites has changed.
        home.findViewById(R.id.rel0).performClick();
        Intent avisos = shadowOf(home).getNextStartedActivity();
        ActivityController<ListEventAllActivity> section = Robolectric.buildActivity(ListEventAllActivity.class, avisos).setup();
        Phone.settle();
        // The section marks the first row as a favourite.
        assertEquals(1, EventListAdapter.events.get(0).getFav());

        Activity favourites = favourites(section.get());
        // Tapping a row's save bar removes that favourite. The server list and the screen both
        // shrink, and the section behind is flagged for a refresh.
        row(favourites, 0).findViewById(R.id.linearSave).performClick();
        Phone.settle();
        assertEquals("Eliminado de favoritos", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Recogida de enseres"), serverFavourites());
        assertEquals(List.of("RECOGIDA DE ENSERES"), titles(favourites));
        assertTrue(AppFlags.needsRefresh);

        row(favourites, 0).findViewById(R.id.linearSave).performClick();
        Phone.settle();
        assertEquals(List.of(), serverFavourites());
        // With the last favourite gone, the empty state replaces the list.
        assertTrue(favourites.findViewById(R.id.linearNoEvents).isShown());
        assertFalse(favourites.findViewById(R.id.listViewFavoritos).isShown());

        // Pausing and resuming makes the flagged section reload. The flag is then cleared, and
        // neither row is marked any longer.
        section.pause().resume();
        Phone.settle();
        assertFalse(AppFlags.needsRefresh);
        assertEquals(0, EventListAdapter.events.get(0).getFav());
        assertEquals(0, EventListAdapter.events.get(1).getFav());
    }

    @Test
    public void removingAFavouriteReloadsAComarcaSectionByItsTown() throws Exception {
        save(12);
        Activity home = Phone.launch(MainActivity.class, new Intent(ctx, MainActivity.class));
        home.findViewById(R.id.rel3).performClick();
        ActivityController<ListEventAllActivity> comarca = Robolectric.buildActivity(ListEventAllActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Phone.settle();
        row(favourites(comarca.get()), 0).findViewById(R.id.linearSave).performClick();
        Phone.settle();

        comarca.pause().resume();
        Phone.settle();
        List<String> titles = new ArrayList<>();
        // After the reload the comarca section holds these five events, each with the server's
        // title and a favourite mark of 0.
        for (Announcement a : EventListAdapter.events) titles.add(a.getTitle() + " " + a.getFav());
        assertEquals(List.of("Concierto de la banda municipal 0", "Teatro en la casa de cultura 0", "Horario de la biblioteca 0",
                "Mercado medieval 0", "Cortes de tráfico por el mercado 0"), titles);
    }

    @Test
    public void aRegionalNoticeShowsItsRowAndOneThatCannotBeBoundIsLeftOut() throws Exception {
        save(8, 4);
        Activity favourites = fromHome();
        // Row 0 is the bull run whose text was removed, and it has no title view. Row 1 is the
        // library notice now told to the whole comarca.
        assertNull(row(favourites, 0).findViewById(R.id.txtTitle)); // the bull run, without its text
        assertEquals("HORARIO DE LA BIBLIOTECA", ((TextView) row(favourites, 1).findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void endedFavouritesAreLeftOutAndNoneShowsTheEmptyState() throws Exception {
        // With nothing saved, the empty state and its message are shown.
        Activity none = fromHome();
        assertTrue(none.findViewById(R.id.linearNoEvents).isShown());
        assertTrue(Phone.texts(none).contains("No tienes favoritos"));

        save(21, 20);
        // Event 21 ended an hour ago and is left out; event 20 still runs and is listed.
        assertEquals(List.of("FERIA EN MARCHA"), titles(fromHome()));
    }
}
