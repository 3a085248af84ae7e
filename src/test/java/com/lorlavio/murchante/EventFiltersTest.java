/*
 * Robolectric tests of the section list's filter dialog, the newest toggle, the calendar and the
 * failed-load state. Each test runs against a fresh local server. The shared helpers from
 * SectionListTest open the home screen and a section, read options and row titles and pick an
 * option. openFilter and assertShowing add the filter dialog and a check that exactly one of the
 * no-results view and the list is visible. One check reads
 * ListEventAllActivity.selectedFilterValue, the static value that holds the filter's choice.
 */
package com.lorlavio.murchante;

import static com.lorlavio.murchante.SectionListTest.choose;
import static com.lorlavio.murchante.SectionListTest.find;
import static com.lorlavio.murchante.SectionListTest.home;
import static com.lorlavio.murchante.SectionListTest.options;
import static com.lorlavio.murchante.SectionListTest.section;
import static com.lorlavio.murchante.SectionListTest.showMonth;
import static com.lorlavio.murchante.SectionListTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stacktips.view.DayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import townserver.TownApiServer;

/** The list filters' rules: what each filter matches on, the no-results view, and how the list comes back. */
@RunWith(RobolectricTestRunner.class)
public class EventFiltersTest {
    TownApiServer server;

    @Before
    public void setUp() throws Exception {
        // Sends the app's log output to standard output so it appears with the test results.
        ShadowLog.stream = System.out;
        server = Phone.boot();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps the filter icon, lets the dialog appear, then returns the ListView of options from the
     * latest alert dialog.
     */
    static ListView openFilter(ListEventAllActivity list) {
        list.binding.imgFilter.performClick();
        Phone.settle();
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lvOrganiza);
    }

    /**
     * noResults decides which of the two views must be VISIBLE and which GONE. The titles are
     * compared either way, because the list can stay filled behind a no-results view.
     */
    static void assertShowing(ListEventAllActivity list, boolean noResults, List<String> titles) {
        assertEquals(noResults ? View.VISIBLE : View.GONE, list.binding.linearNoEvents.getVisibility());
        assertEquals(noResults ? View.GONE : View.VISIBLE, list.binding.listViewEvents.getVisibility());
        assertEquals(titles, titles(list));
    }

    @Test
    public void filterMatchesTheInformerInTownSectionsAndTheMunicipalityInTheComarca() throws Exception {
        MainActivity home = home();
        ListEventAllActivity avisos = section(home, 0);
        ListView informers = openFilter(avisos);
        assertEquals(Arrays.asList("Ver todos", "Ayuntamiento", "Mancomunidad"), options(informers));
        choose(informers, 2);
        assertShowing(avisos, false, Arrays.asList("RECOGIDA DE ENSERES"));

        // Section 3 is the comarca, where the filter offers municipalities instead of informers.
        ListEventAllActivity comarca = section(home, 3);
        ListView towns = openFilter(comarca);
        assertEquals(Arrays.asList("Ver todos", "Murchante", "Cascante"), options(towns));
        choose(towns, 2);
        assertShowing(comarca, false, Arrays.asList("MERCADO MEDIEVAL", "CORTES DE TRÁFICO POR EL MERCADO"));
        // Choosing option 0 brings back all four rows and leaves the stored filter value empty.
        choose(openFilter(comarca), 0);
        assertEquals(4, titles(comarca).size());
        assertEquals("", ListEventAllActivity.selectedFilterValue);
    }

    @Test
    public void optionsThatCameWithoutANameAreLeftOutAndTheOthersStillMatch() throws Exception {
        // listed first: a copy of the water cut notice for the whole comarca, its informer and town without a name
        server = Phone.serve(server, data -> {
            JsonObject notice = data.getAsJsonArray("events").get(0).getAsJsonObject().deepCopy();
            notice.addProperty("id", 30);
            notice.addProperty("paraComarca", 1);
            notice.remove("informa_nombre");
            notice.remove("municipio_nombre");
            // JsonArray.add appends, so a new array is built with the copy first and the shipped
            // events after it.
            JsonArray events = new JsonArray();
            events.add(notice);
            events.addAll(data.getAsJsonArray("events"));
            data.add("events", events);
        });
        MainActivity home = home();
        ListEventAllActivity avisos = section(home, 0);
        ListView informers = openFilter(avisos);
        // With the unnamed copy listed first, the options lose both the unnamed entry and
        // "Ayuntamiento", so index 1 now picks "Mancomunidad". It still matches the same single
        // row.
        assertEquals(Arrays.asList("Ver todos", "Mancomunidad"), options(informers));
        choose(informers, 1);
        assertShowing(avisos, false, Arrays.asList("RECOGIDA DE ENSERES"));

        ListEventAllActivity comarca = section(home, 3);
        ListView towns = openFilter(comarca);
        // Likewise "Murchante" drops out of the towns, and "Cascante" moves to index 1.
        assertEquals(Arrays.asList("Ver todos", "Cascante"), options(towns));
        choose(towns, 1);
        assertShowing(comarca, false, Arrays.asList("MERCADO MEDIEVAL", "CORTES DE TRÁFICO POR EL MERCADO"));
    }

    @Test
    public void newestWithNothingNewShowsNoResultsKeepingTheListAndOffBringsItBack() throws Exception {
        ListEventAllActivity noticias = section(home(), 2);
        List<String> all = titles(noticias);
        // The news section has nothing new, so turning newest on shows the no-results view. The
        // list behind keeps every title, and turning it off shows the list again.
        noticias.binding.imageLatest.performClick();
        assertShowing(noticias, true, all);
        noticias.binding.imageLatest.performClick();
        assertShowing(noticias, false, all);
    }

    @Test
    public void turningNewestOffReappliesTheChosenFilter() throws Exception {
        ListEventAllActivity actividades = section(home(), 1);
        // A filter is chosen before newest is turned on. Turning newest off must bring back the
        // filtered list, not the whole one.
        choose(openFilter(actividades), 1);
        actividades.binding.imageLatest.performClick();
        assertEquals(View.VISIBLE, actividades.binding.linearNoEvents.getVisibility());
        actividades.binding.imageLatest.performClick();
        assertShowing(actividades, false, Arrays.asList("CONCIERTO DE LA BANDA MUNICIPAL"));
    }

    @Test
    public void calendarIgnoresDaysWithoutEventsAndShowAllRestoresTheListAndTheButtonsTheSectionHas() throws Exception {
        ListEventAllActivity comarca = section(home(), 3);
        comarca.binding.imageViewCalender.performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        // A day without events leaves the dialog open and the list untouched.
        find(calendar.findViewById(R.id.calendar_view), DayView.class, "1").performClick();
        assertTrue(calendar.isShowing());
        assertEquals(4, titles(comarca).size());

        // After moving the calendar to the month that has events, day 22 lists its two events. The
        // filter icon is hidden and cannot be clicked while a date is chosen.
        find(showMonth(calendar, "2030-06"), DayView.class, "22").performClick();
        assertShowing(comarca, false, Arrays.asList("MERCADO MEDIEVAL", "CORTES DE TRÁFICO POR EL MERCADO"));
        assertEquals(View.INVISIBLE, comarca.binding.imgFilter.getVisibility());
        assertFalse(comarca.binding.imgFilter.isClickable());

        comarca.binding.imageViewCalender.performClick();
        // Show all brings back every row and the filter icon. The newest icon stays hidden and
        // unclickable here, since the comarca section has no such button.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonShowAll).performClick();
        assertEquals(4, titles(comarca).size());
        assertTrue(comarca.binding.imgFilter.isShown() && comarca.binding.imgFilter.isClickable());
        assertFalse(comarca.binding.imageLatest.isShown() || comarca.binding.imageLatest.isClickable());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndNoResultsAndTheFilterHasNothingToOffer() throws Exception {
        MainActivity home = home();
        // The server stops after home is up, so the section's own load fails. The error alert and
        // the no-results view appear, and the filter answers only with a toast.
        server.stop();
        ListEventAllActivity avisos = section(home, 0);
        assertEquals(View.VISIBLE, avisos.binding.linearNoEvents.getVisibility());
        assertEquals(View.GONE, avisos.binding.listViewEvents.getVisibility());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        avisos.binding.imgFilter.performClick();
        assertEquals(avisos.getString(R.string.toast_preview_filter_not_work), ShadowToast.getTextOfLatestToast());
    }
}
