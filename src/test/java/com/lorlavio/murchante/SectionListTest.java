/*
 * Robolectric tests of the section list screen, reached the way a user would by tapping a home
 * slot. Each test boots a TownApiServer, registers the device through the launcher and the
 * language screen, and opens a slot's ListEventAllActivity. The helpers read what a phone would
 * show: row asks the adapter for a row, texts gathers the visible non-empty text, and ids
 * fingerprints which layout a row was inflated from. find and showMonth drive the calendar dialog.
 * The tests check each section's titles and row layouts, a web section, the filter, newest and
 * calendar narrowing, and taps to details or photos. server.count checks how many times a given
 * filtroselected value reached the server.
 */
package com.lorlavio.murchante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.stacktips.view.DayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import townserver.TownApiServer;

/** The section list screen, opened from a home slot as a user does (slots 0-5: avisos, actividades, noticias, comarca, información, esquelas). */
@RunWith(RobolectricTestRunner.class)
public class SectionListTest {
    /**
     * Tests that call Phone.serve replace this field, so tearDown stops whichever server the test
     * ended with.
     */
    TownApiServer server;

    @Before
    public void setUp() throws Exception {
        // Robolectric's captured log output goes to stdout so that app logs appear in the test
        // run.
        ShadowLog.stream = System.out;
        server = Phone.boot();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Registers the device through the launcher and the language screen, then starts again: the home menu. */
    static MainActivity home() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProgramaPrincipal.class);
        Activity launcher = Phone.launch(ProgramaPrincipal.class, start);
        // This runs the service the launcher asked to start before the next screen is followed.
        Phone.runStartedService();
        // follow returns the activity the launcher started, which is the language screen on a
        // first run.
        Activity language = Phone.follow(launcher);
        language.findViewById(R.id.btnContinue).performClick();
        // settle lets the click's pending work finish before the launcher is started again.
        Phone.settle();
        // A second launch after registration must lead to the home menu; the cast throws if it
        // reaches any other screen.
        return (MainActivity) Phone.follow(Phone.launch(ProgramaPrincipal.class, start));
    }

    static ListEventAllActivity section(MainActivity home, int slot) {
        // Home slot ids are looked up by name, so slot 3 resolves R.id.rel3. An id that does not
        // exist resolves to 0, findViewById returns null, and performClick throws.
        home.findViewById(home.getResources().getIdentifier("rel" + slot, "id", home.getPackageName())).performClick();
        return (ListEventAllActivity) Phone.follow(home);
    }

    /** Row i as the list view asks the adapter for it. */
    static View row(ListEventAllActivity list, int i) {
        ListView lv = list.binding.listViewEvents;
        // A null convertView forces the adapter to build the row from scratch, so view recycling
        // cannot affect what is checked.
        return lv.getAdapter().getView(i, null, lv);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with all of its children, so hidden
        // fields never count as shown.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static List<String> titles(ListEventAllActivity list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.binding.listViewEvents.getAdapter().getCount(); i++) {
            // Every row is expected to contain txtTitle; a layout without it throws a
            // NullPointerException here.
            out.add(((TextView) row(list, i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return out;
    }

    /** The ids of a view tree in order: which layout a row was inflated from. */
    static String ids(View view) {
        // Views without an id add nothing, and the others add their entry name and a space, as in
        // "txtTitle txtDate ". Two trees therefore match only when their id'd views come in the
        // same depth-first order.
        StringBuilder s = new StringBuilder(view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + " ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(ids(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    static void assertRow(View row, int layout, String... shown) {
        // The expected layout is inflated fresh and its id sequence is compared with the row's.
        // Each given string must then appear among the row's visible texts, in any order, and
        // extra texts are allowed.
        assertEquals(ids(LayoutInflater.from(row.getContext()).inflate(layout, null)), ids(row));
        assertTrue(texts(row) + " shows " + Arrays.asList(shown), texts(row).containsAll(Arrays.asList(shown)));
    }

    @Test
    public void eachSectionListsItsEventsInItsTypesRowLayout() throws Exception {
        MainActivity home = home();
        ListEventAllActivity avisos = section(home, 0);
        assertEquals("Avisos", avisos.binding.txtTitle.getText().toString());
        assertEquals(Arrays.asList("CORTE DE AGUA EN LA CALLE MAYOR", "RECOGIDA DE ENSERES"), titles(avisos));
        assertRow(row(avisos, 0), R.layout.item_aviso1, "Por obras en la red, no habrá agua de 9 a 13 h.", "Ayuntamiento");

        ListEventAllActivity actividades = section(home, 1);
        assertEquals(Arrays.asList("CONCIERTO DE LA BANDA MUNICIPAL", "ENCIERRO INFANTIL", "TEATRO EN LA CASA DE CULTURA"), titles(actividades));
        assertRow(row(actividades, 0), R.layout.item_actividades1, "CONCIERTO DE LA BANDA MUNICIPAL", "Ayuntamiento de Murchante");
        // Row 1 must show the event's date parts, time, description, organiser and place, all in
        // the same layout as row 0.
        assertRow(row(actividades, 1), R.layout.item_actividades1, "16", "junio", "/30", "12:00", "Toros de cartón para los más pequeños.", "Peña El Chupinazo", "Calle Mayor");

        ListEventAllActivity noticias = section(home, 2);
        assertEquals(Arrays.asList("NUEVO PARQUE INFANTIL", "ABRE LA PISCINA"), titles(noticias));
        assertRow(row(noticias, 0), R.layout.item_noticias1, "viernes, 30 mayo 2025", "El parque de la calle Ribera abre con columpios nuevos.", "Ayuntamiento");

        ListEventAllActivity informacion = section(home, 4);
        assertEquals(Arrays.asList("HORARIO DE LA BIBLIOTECA", "FARMACIA DE GUARDIA"), titles(informacion));
        assertRow(row(informacion, 0), R.layout.item_information, "HORARIO DE LA BIBLIOTECA");

        ListEventAllActivity esquelas = section(home, 5);
        assertEquals(Arrays.asList("D. JOSÉ PÉREZ RUIZ", "DÑA. MARÍA LÓPEZ GIL"), titles(esquelas));
        // The obituary row shows the day, time and places, while its title is checked separately
        // through titles.
        assertRow(row(esquelas, 0), R.layout.item_esquelas, "05", "17:00", "Iglesia de San Juan Bautista", "Tanatorio de Murchante");
    }

    @Test
    public void comarcaSectionListsTheRegionalEventsOfTheWholeComarca() throws Exception {
        ListEventAllActivity comarca = section(home(), 3);
        // Comarca mixes Murchante events with Cascante ones. Each keeps its own type's layout, as
        // the two asserts below show.
        assertEquals(Arrays.asList("CONCIERTO DE LA BANDA MUNICIPAL", "TEATRO EN LA CASA DE CULTURA", "MERCADO MEDIEVAL", "CORTES DE TRÁFICO POR EL MERCADO"), titles(comarca));
        assertRow(row(comarca, 2), R.layout.item_actividades1, "MERCADO MEDIEVAL", "Plaza de los Fueros de Cascante", "Cascante");
        assertRow(row(comarca, 3), R.layout.item_aviso1, "CORTES DE TRÁFICO POR EL MERCADO", "Cascante");
    }

    @Test
    public void aRegionalObituaryInTheComarcaShowsItsRow() throws Exception {
        // Event 9, the obituary, is flagged paraComarca=1 before the app starts, so it joins the
        // comarca list at index 2 in the esquela layout.
        server = Phone.serve(server, data -> data.getAsJsonArray("events").get(9).getAsJsonObject().addProperty("paraComarca", 1));
        ListEventAllActivity comarca = section(home(), 3);
        assertRow(row(comarca, 2), R.layout.item_esquelas, "D. JOSÉ PÉREZ RUIZ", "17:00", "Iglesia de San Juan Bautista");
    }

    @Test
    public void aSectionAboveTheEventTypesShowsItsWebPageInsteadOfTheList() throws Exception {
        server = Phone.serve(server, data -> data.getAsJsonArray("buttons").add(new Gson().fromJson("{\"id\": 17, \"municipio_id\": 1, \"nombre\": \"Web\", \"tipo_id\": 7,"
                + " \"fechaInicio\": \"2020-01-01\", \"fechaFin\": \"2099-12-31\", \"url\": \"www.murchante.es\"}", JsonObject.class)));

        // The added button takes slot 6, the next id after rel5.
        ListEventAllActivity web = section(home(), 6);
        WebView page = web.binding.webViewListEvents;
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, web.binding.listViewEvents.getVisibility());
        assertEquals("http://www.murchante.es", shadowOf(page).getLastLoadedUrl());
        // links followed from the page open outside the app
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.navarra.es/"));
        Intent link = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.navarra.es/", link.getDataString());
        // a link that no app on the phone opens is left alone
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "whatsapp://send?text=hola"));
    }

    @Test
    public void filterDialogOffersTheSectionsOrganisersAndNarrowsTheList() throws Exception {
        ListEventAllActivity actividades = section(home(), 1);
        actividades.binding.imgFilter.performClick();
        Phone.settle();
        ListView options = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lvOrganiza);
        assertEquals(Arrays.asList("Ver todos", "Ayuntamiento de Murchante", "Peña El Chupinazo", "Asociación Cultural"), options(options));
        // Index 2 is Peña El Chupinazo, which leaves its single event in the list.
        choose(options, 2);
        assertEquals(Arrays.asList("ENCIERRO INFANTIL"), titles(actividades));
        assertEquals(1, server.count("filtroselected:2"));
    }

    static List<String> options(ListView options) {
        List<String> out = new ArrayList<>();
        // String.valueOf accepts items of any type, including null.
        for (int i = 0; i < options.getAdapter().getCount(); i++) out.add(String.valueOf(options.getAdapter().getItem(i)));
        return out;
    }

    static void choose(ListView options, int i) {
        // The adapter's own view for row i is passed, with i as both the position and the id.
        options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
    }

    @Test
    public void newestKeepsOnlyEventsPublishedSinceTheStoredOpenDates() throws Exception {
        ListEventAllActivity actividades = section(home(), 1);
        actividades.binding.imageLatest.performClick();
        Phone.settle();
        assertEquals(Arrays.asList("TEATRO EN LA CASA DE CULTURA"), titles(actividades));
        // The newest filter must have been requested exactly once, with value 3.
        assertEquals(1, server.count("filtroselected:3"));
    }

    @Test
    public void calendarMarksEventDaysAndAChosenDayFiltersTheList() throws Exception {
        ListEventAllActivity actividades = section(home(), 1);
        actividades.binding.imageViewCalender.performClick();
        Phone.settle();
        Dialog calendar = ShadowDialog.getLatestDialog();
        assertTrue(calendar.isShowing());
        // Opening the calendar on its own sends filtroselected 1 once.
        assertEquals(1, server.count("filtroselected:1"));
        // The test data's activities fall in June 2030, so the calendar is paged forward to that
        // month.
        View month = showMonth(calendar, "2030-06");
        DayView day15 = (DayView) find(month, DayView.class, "15");
        DayView day16 = (DayView) find(month, DayView.class, "16");
        DayView day17 = (DayView) find(month, DayView.class, "17");
        // Days with events carry a ColorDrawable in the marking colour, while a day without events
        // keeps no background at all, so day 17 gives null.
        assertEquals(0xfff083bc, ((ColorDrawable) day15.getBackground()).getColor());
        assertEquals(0xfff083bc, ((ColorDrawable) day16.getBackground()).getColor());
        assertEquals(null, day17.getBackground());
        day16.performClick();
        // Tapping a marked day closes the dialog and narrows the list to that day's events.
        assertFalse(calendar.isShowing());
        assertEquals(Arrays.asList("ENCIERRO INFANTIL"), titles(actividades));
    }

    /** Moves the calendar dialog to the month (yyyy-MM) with its own next-month button. */
    static View showMonth(Dialog calendar, String yyyyMM) {
        View month = calendar.findViewById(R.id.calendar_view);
        // The date of the day labelled "1" tells which month is showing, and ">" is clicked until
        // it matches. The loop stops after 120 clicks, so an unreachable month returns the last
        // month shown instead of looping forever.
        for (int i = 0; i < 120 && !new SimpleDateFormat("yyyy-MM").format(((DayView) find(month, DayView.class, "1")).getDate()).equals(yyyyMM); i++) {
            find(month, Button.class, ">").performClick();
        }
        return month;
    }

    static View find(View view, Class<?> type, String text) {
        // Once the type matches, the view is cast to TextView, so the type must be a TextView
        // subclass or the cast throws. Text is compared ignoring case.
        if (type.isInstance(view) && ((TextView) view).getText().toString().equalsIgnoreCase(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                // The search is depth-first and returns the first match in child order, or null
                // when nothing matches.
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void tappingARowOpensThatEventsDetailsAndAnObituaryItsPhoto() throws Exception {
        MainActivity home = home();
        ListEventAllActivity actividades = section(home, 1);
        // The row is a fresh view that is not attached to the ListView, so this click works only
        // through a listener the adapter sets on the row itself.
        row(actividades, 1).performClick();
        Intent details = shadowOf(actividades).getNextStartedActivity();
        assertEquals(EventInfoActivity.class.getName(), details.getComponent().getClassName());
        // Row 1 is ENCIERRO INFANTIL, so its details intent must carry event id 4.
        assertEquals(4, details.getIntExtra("eventId", 0));
        // The details screen is launched with that exact intent to check that it shows the event's
        // title.
        assertTrue(Phone.texts(Phone.launch(EventInfoActivity.class, details)).contains("ENCIERRO INFANTIL"));

        ListEventAllActivity esquelas = section(home, 5);
        row(esquelas, 1).performClick();
        Intent photo = shadowOf(esquelas).getNextStartedActivity();
        assertEquals(ImageFullScreenActivity.class.getName(), photo.getComponent().getClassName());
        // An obituary row opens the full-screen photo with its image path in imgEvent, not the
        // details screen.
        assertTrue(photo.getStringExtra("imgEvent").endsWith("/images/foto3.png"));
    }
}
