/*
 * Drives a first launch of the app from start to finish under Robolectric against the local
 * TownApiServer, and then a later launch. Each step opens the activity the previous one started.
 * Along the way it checks what each step leaves behind: the push token, the stored device id, the
 * profile the server keeps and the home buttons. The later launch carries notification extras and
 * must skip the service, go straight to the home and make the server count one app opening.
 */
package com.lorlavio.murchante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lorlavio.murchante.data.UserStats;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.preferences.PreferenceHelper;
import com.lorlavio.murchante.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import retrofit2.Response;
import townserver.TownApiServer;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    /**
     * Booted fresh for each test by Phone.boot and stopped in tearDown, so every test binds the
     * same port again.
     */
    TownApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Phone.boot();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartRegistersThenLaterStartGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity launcher = Phone.launch(ProgramaPrincipal.class, new Intent(app, ProgramaPrincipal.class));
        // The launcher only asks for the service; running it here is what stores the push token
        // that the next assertion needs.
        Phone.runStartedService();
        String token = PreferenceHelper.getFcmToken(app);
        assertNotNull(token);

        Activity language = Phone.follow(launcher);
        assertTrue(language instanceof LanguageChangeActivity);
        assertTrue(Phone.waitFor(() -> Phone.texts(language).containsAll(Arrays.asList("Castellano", "Euskera"))));
        language.findViewById(R.id.btnContinue).performClick();
        // Continue registers the device; waitFor idles the main looper in 50 ms steps, up to 200
        // times, until dispositivo_id is no longer its default of 0.
        assertTrue(Phone.waitFor(() -> AppUtils.getInt(app, "dispositivo_id", 0) != 0));

        Activity settings = Phone.follow(language);
        assertTrue(settings instanceof ConfiguracionInicial);
        settings.findViewById(R.id.btnGuardar).performClick();
        assertTrue(Phone.waitFor(settings::isFinishing));
        // Saving updated the device by its stored id; the server finds that update under the push token.
        long time = System.currentTimeMillis();
        // Signed the same way Phone.register signs registerKey: the hash of the secret key, the
        // current millis and "Android", with the same millis sent as text.
        Response<UserStats> stats = BaseApplication.getInstance().getApiService().getDeviceInfoByDeviceKey(
                AppUtils.hash(app.getString(R.string.secret_key) + time + "Android"), String.valueOf(time), token).execute();
        // No control was touched, so this is the age range the settings screen saves by default.
        assertEquals("Menos de 18", stats.body().getAgeRange());

        Activity home = Phone.follow(settings);
        assertTrue(home instanceof MainActivity);
        assertTrue(Phone.waitFor(() -> Phone.texts(home).containsAll(Arrays.asList("[imgBtn0]", "[imgBtn5]"))));
        // The first start counts no app opening.
        assertEquals(0, server.count("appopened"));

        Intent again = new Intent(app, ProgramaPrincipal.class).putExtra("event_type", "aviso");
        Activity later = Phone.launch(ProgramaPrincipal.class, again);
        // The device is already registered, so no service is started this time.
        assertNull(shadowOf(app).getNextStartedService());
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("aviso", next.getStringExtra("event_type"));
        // The home opened from the later launch sends exactly one appopened count.
        assertTrue(Phone.waitFor(() -> server.count("appopened") == 1));
    }
}
