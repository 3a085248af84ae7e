/*
 * Tests the home menu (MainActivity) and the settings screen (ConfiguracionInicial) against a
 * TownApiServer booted for each test. Every test first registers the device through Phone.register
 * with an age range and a five-digit profile. It then opens the home through the launcher (home)
 * or directly. Assertions read the visible slots, the badge counters, the stored banner
 * preferences and the intents the screens start, taken one at a time from the application's queue
 * by next. One test rewrites the server's button data with Phone.serve to check date filtering.
 * Others cover notification extras, the storage permission prompt and the error dialogs shown once
 * the server is stopped.
 */
package com.lorlavio.murchante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.Manifest;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlavio.murchante.data.Festival;
import com.lorlavio.murchante.preferences.AppFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import townserver.TownApiServer;

/** Home menu (MainActivity) and settings (ConfiguracionInicial) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Parallel tables by slot index: REL[i] is slot i's container and IMG[i] its picture, so each
     * loop checks both together.
     */
    static final int[] REL = {R.id.rel0, R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4, R.id.rel5, R.id.rel6, R.id.rel7, R.id.rel8};
    static final int[] IMG = {R.id.imgBtn0, R.id.imgBtn1, R.id.imgBtn2, R.id.imgBtn3, R.id.imgBtn4, R.id.imgBtn5, R.id.imgBtn6, R.id.imgBtn7, R.id.imgBtn8};
    final Application app = RuntimeEnvironment.getApplication();
    TownApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Phone.boot();
    }

    @After
    public void tearDown() {
        // The permission test stops the server itself and nulls the field, so it must not be
        // stopped twice.
        if (server != null) server.stop();
    }

    /** The home as the launcher opens it, with the extras a notification brought. */
    MainActivity home(Intent extras) {
        // Extras put on the launcher intent behave like a notification tap. The cast fails if the
        // launcher starts anything other than MainActivity.
        Intent launch = new Intent(app, ProgramaPrincipal.class);
        if (extras != null) launch.putExtras(extras);
        return (MainActivity) Phone.follow(Phone.launch(ProgramaPrincipal.class, launch));
    }

    /**
     * Each call consumes one queued intent, so successive calls see successive starts; null means
     * nothing more was started.
     */
    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheServersButtonsBubblesBannerAndObituariesAndOpensItsScreens() throws Exception {
        Phone.register("18-30", "10111");
        // Cleared first so the later assertTrue proves the home set it from the server's data.
        AppFlags.obituariesVisible = false;
        MainActivity home = home(null);
        for (int i = 0; i < 9; i++) {
            // With the shipped data, six slots show a Picasso bitmap and slots 6 to 8 are GONE.
            assertEquals("slot " + i, i < 6 ? View.VISIBLE : View.GONE, home.findViewById(REL[i]).getVisibility());
            if (i < 6) assertTrue("image " + i, ((ImageView) home.findViewById(IMG[i])).getDrawable() instanceof BitmapDrawable);
        }
        TextView[] noti = {home.findViewById(R.id.noti0), home.findViewById(R.id.noti1), home.findViewById(R.id.noti2)};
        // A hidden badge reads as "hidden", so stale text in an invisible view cannot pass.
        assertEquals("1", noti[0].isShown() ? noti[0].getText().toString() : "hidden");
        assertEquals("3", noti[1].isShown() ? noti[1].getText().toString() : "hidden");
        assertEquals(View.GONE, noti[2].getVisibility());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("http://127.0.0.1:8089/images/banner.png", prefs.getString("image_banner", ""));
        assertEquals("http://127.0.0.1:8089/images/anuncio.png", prefs.getString("banner_url", ""));
        assertEquals("Ver anuncio", prefs.getString("banner_text", ""));
        assertEquals("1", prefs.getString("banner_id", ""));
        assertTrue(AppFlags.obituariesVisible);
        assertTrue(prefs.getBoolean("esquela_visible1", false));

        // Slot 4 opens the list at position 4 and hands over the whole button list, whose item 4
        // is "Información".
        home.findViewById(R.id.rel4).performClick();
        Intent list = next();
        assertEquals(ListEventAllActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(4, list.getIntExtra("position", -1));
        assertEquals("Información", ((List<Festival>) list.getSerializableExtra("buttonList")).get(4).getName());
        home.findViewById(R.id.imgFavoritos).performClick();
        assertEquals(FavouriteActivity.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.imageView).performClick();
        Intent settings = next();
        assertEquals(ConfiguracionInicial.class.getName(), settings.getComponent().getClassName());
        assertEquals("configuracion", settings.getStringExtra("configuracion"));
        home.findViewById(R.id.imageView2).performClick();
        assertEquals(InformacionActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void settingsShowTheProfileAndSaveItBackToTheMenu() throws Exception {
        // Profile "01110" means mujer, esquelas and avisos are on.
        Phone.register("31-45", "01110");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        Phone.settle();
        assertTrue(AppFlags.obituariesVisible);
        main.get().findViewById(R.id.imageView).performClick();
        main.pause();
        ConfiguracionInicial settings = (ConfiguracionInicial) Phone.follow(main.get());
        assertEquals("31-45", settings.spinnerEdad.getSelectedItem());
        assertEquals("01110", flags(settings));

        // Item 1 of the spinner is "18-30". Checking hombre clears mujer, and avisos stays on, so
        // the reopened screen must show "10011" (hombre 1, mujer 0, esquelas 0, avisos 1,
        // favoritos 1).
        settings.spinnerEdad.setSelection(1);
        settings.radioHombre.setChecked(true);
        settings.checkEsquelas.setChecked(false);
        settings.checkFavoritos.setChecked(true);
        settings.findViewById(R.id.btnGuardar).performClick();
        assertTrue(Phone.waitFor(settings::isFinishing));
        // Saving from a settings screen the home opened only finishes it; no further activity is
        // started.
        assertNull(next());
        // Unchecking esquelas turns obituaries off both in the static flag and in the stored
        // preference.
        assertFalse(AppFlags.obituariesVisible);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("esquela_visible1", true));

        ConfiguracionInicial again = Phone.launch(ConfiguracionInicial.class, new Intent(app, ConfiguracionInicial.class));
        assertEquals("18-30", again.spinnerEdad.getSelectedItem());
        assertEquals("10011", flags(again));
    }

    /** The controls as register's profile. */
    static String flags(ConfiguracionInicial s) {
        String out = "";
        for (android.widget.CompoundButton b : new android.widget.CompoundButton[]{s.radioHombre, s.radioMujer, s.checkEsquelas, s.checkAvisos, s.checkFavoritos}) {
            out += b.isChecked() ? "1" : "0";
        }
        return out;
    }

    @Test
    public void onlyButtonsWhoseDatesEncloseTodayAreShownInAtMostNineSlots() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String today = day.format(c.getTime());
        // Moving the calendar by -1 and then +2 gives yesterday and then tomorrow, measured from
        // today.
        c.add(Calendar.DATE, -1);
        String yesterday = day.format(c.getTime());
        c.add(Calendar.DATE, 2);
        String tomorrow = day.format(c.getTime());
        List<String> shown = new ArrayList<>();
        String[][] windows = {{"2020-01-01", yesterday}, {tomorrow, "2099-12-31"}, {today, "2099-12-31"}, {today, today}};
        server = Phone.serve(server, data -> {
            JsonArray buttons = new JsonArray();
            for (int i = 0; i < 16; i++) {
                // Each button clones the first shipped button, so only its id, name and dates
                // differ from valid data.
                JsonObject b = data.getAsJsonArray("buttons").get(0).getAsJsonObject().deepCopy();
                // Only buttons 1, 5, 9 and 13 (i % 4 == 1) get windows[0..3]. Button 1 ended
                // yesterday and button 5 starts tomorrow, so both are hidden. Button 9 starts
                // today and button 13 lasts only today, so both show, as do the twelve open-ended
                // buttons: 14 names in all.
                String[] window = i % 4 == 1 ? windows[i / 4] : new String[]{"2020-01-01", "2099-12-31"};
                b.addProperty("id", 100 + i);
                b.addProperty("nombre", "B" + i);
                b.addProperty("fechaInicio", window[0]);
                b.addProperty("fechaFin", window[1]);
                buttons.add(b);
                if (!window[1].equals(yesterday) && !window[0].equals(tomorrow)) shown.add("B" + i);
            }
            data.add("buttons", buttons);
        });
        Phone.register("18-30", "10111");

        MainActivity home = home(null);
        // Fourteen buttons are shown, so all nine slots are filled.
        for (int i = 0; i < 9; i++) {
            assertEquals("slot " + i, View.VISIBLE, home.findViewById(REL[i]).getVisibility());
            assertTrue("image " + i, ((ImageView) home.findViewById(IMG[i])).getDrawable() instanceof BitmapDrawable);
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearTop).getVisibility());
        // The ninth slot hands over the full filtered list of 14 in server order, not only the
        // nine names on screen.
        home.findViewById(R.id.rel8).performClick();
        List<String> passed = new ArrayList<>();
        for (Festival f : (List<Festival>) next().getSerializableExtra("buttonList")) passed.add(f.getName());
        assertEquals(shown, passed);
    }

    @Test
    public void notificationExtrasOpenTheirScreenOnceThenTheMenu() throws Exception {
        Phone.register("18-30", "10111");
        // Expected routes: favTab 1 opens the event or the favourites. Section 12 with event 3
        // opens the event at button position 1 with type 2. Section 16 opens the list at position
        // 5 whether or not an event id is given.
        Object[][] cases = { // favTab, event_id, eventTipoId -> screen, eventId, position / btnposition, eventTipoId
                {1, 3, 0, EventInfoActivity.class, 3, 0, 0},
                {1, 0, 0, FavouriteActivity.class, 0, 0, 0},
                {0, 3, 12, EventInfoActivity.class, 3, 1, 2},
                {0, 0, 16, ListEventAllActivity.class, 0, 5, 0},
                {0, 10, 16, ListEventAllActivity.class, 0, 5, 0},
        };
        // Each case opens a new home through the launcher and inspects the single intent that home
        // started.
        for (Object[] k : cases) {
            Intent extras = new Intent();
            extras.putExtra("favTab", (int) k[0]);
            extras.putExtra("event_id", (int) k[1]);
            extras.putExtra("eventTipoId", (int) k[2]);
            home(extras);
            Intent opened = next();
            String what = ((Class<?>) k[3]).getSimpleName() + " for " + k[0] + "/" + k[1] + "/" + k[2];
            assertEquals(what, ((Class<?>) k[3]).getName(), opened.getComponent().getClassName());
            assertEquals(what, (int) k[4], opened.getIntExtra("eventId", 0));
            // EventInfoActivity receives its slot as btnposition, while the list receives it as
            // position.
            assertEquals(what, (int) k[5], opened.getIntExtra(k[3] == EventInfoActivity.class ? "btnposition" : "position", 0));
            assertEquals(what, (int) k[6], opened.getIntExtra("eventTipoId", 0));
        }
        Intent extras = new Intent();
        extras.putExtra("eventTipoId", 12);
        MainActivity menu = home(extras);
        assertNull("a section without an event shows the menu", next());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rel5).getVisibility());

        Intent launch = new Intent(app, MainActivity.class).putExtra("event_id", 3).putExtra("eventTipoId", 12);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        Phone.settle();
        assertEquals(EventInfoActivity.class.getName(), next().getComponent().getClassName());
        // A full stop and restart of the same activity must not act on the launch extras a second
        // time.
        main.pause().stop().restart().start().resume();
        Phone.settle();
        assertNull("coming back does not open the event again", next());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.rel0).getVisibility());
    }

    @Test
    public void homeWaitsForStoragePermissionAndShowsServerFailures() throws Exception {
        Phone.register("18-30", "10111");
        // Denied before the launch, so the home shows its rationale dialog instead of loading the
        // slots.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity home = Phone.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.txt_preview_enable_storage_permission), shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.settle();
        // The home asks with request code 109, and the slots stay GONE until the result arrives.
        assertEquals(109, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, home.findViewById(R.id.rel0).getVisibility());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The test grants in the shadow and then delivers the result itself; only after this do
        // the slots load.
        home.onRequestPermissionsResult(109, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Phone.settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rel0).getVisibility());

        // With no server, later requests fail to connect, and tearDown skips the already stopped
        // server.
        server.stop();
        server = null;
        Phone.launch(MainActivity.class, new Intent(app, MainActivity.class));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Se ha producido un error"));
        ConfiguracionInicial settings = Phone.launch(ConfiguracionInicial.class, new Intent(app, ConfiguracionInicial.class).putExtra("configuracion", "configuracion"));
        settings.findViewById(R.id.btnGuardar).performClick();
        Phone.settle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("No se ha podido conectar"));
        // The save failed, so the screen shows the connection error and stays open.
        assertFalse("a failed save keeps the settings open", settings.isFinishing());
    }
}
