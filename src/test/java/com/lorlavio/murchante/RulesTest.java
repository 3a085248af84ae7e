/*
 * Robolectric tests of how ApiCallback routes Retrofit outcomes, and of how the language screen
 * reacts when the server refuses the app's token. A TownApiServer is booted before each test and
 * stopped after it. Each request is signed by hashing the secret, a millisecond timestamp and
 * "Android". A wrong secret therefore comes back as an object that serialises to code 401 with an
 * error description. Outcome records whichever callback fired, and languages blocks until one has.
 */
package com.lorlavio.murchante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.lorlavio.murchante.data.LanguagesResponse;
import com.lorlavio.murchante.network.ApiCallback;
import com.lorlavio.murchante.network.ApiError;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;

import okhttp3.ResponseBody;
import retrofit2.Response;
import townserver.TownApiServer;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * languages(SECRET) succeeds in the first test, so this is the key the booted server accepts.
     */
    static final String SECRET = "murchante-dev-key";
    final Application app = RuntimeEnvironment.getApplication();
    TownApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Phone.boot();
    }

    @After
    public void tearDown() {
        // The field is null when a test has already stopped the server itself, so the server is
        // not stopped twice.
        if (server != null) server.stop();
    }

    /**
     * The last of onSuccess or onError to run is stored in one field, so a caller can check for
     * either a body or an error.
     */
    static class Outcome<T> extends ApiCallback<T> {
        Object got;

        Outcome(Application app) {
            super(app);
        }

        @Override
        public void onSuccess(T body) {
            got = body;
        }

        @Override
        public void onError(ApiError error) {
            got = error;
        }
    }

    /**
     * The call sends the hash of secret + time + "Android" together with the same time, so the
     * server can recompute the hash; the literal "1" is the third argument.
     */
    Object languages(String secret) {
        String time = String.valueOf(System.currentTimeMillis());
        Outcome<LanguagesResponse> outcome = new Outcome<>(app);
        BaseApplication.getInstance().getApiService()
                .getIdiomasFromMunicipio(AppUtils.hash(secret + time + "Android"), time, "1").enqueue(outcome);
        // enqueue returns at once, so this polls until a callback sets got; a false result fails
        // the test.
        assertTrue(Phone.waitFor(() -> outcome.got != null));
        return outcome.got;
    }

    @Test
    public void callbackRoutesSuccessServerErrorUnreadableErrorAndFailure() {
        assertEquals(2, ((LanguagesResponse) languages(SECRET)).getLanguages().size());
        assertTrue("a release build logs no request or reply", ShadowLog.getLogsForTag("OkHttp").isEmpty());
        assertEquals("{\"code\":401,\"error_description\":\"Invalid X-Authorization-Token\"}",
                new Gson().toJson(languages("wrong-secret")));

        Outcome<LanguagesResponse> unreadable = new Outcome<>(app);
        // onResponse is called directly with a 503 whose body is plain text and a null call.
        // assertSame requires the shared ApiError.UNKNOWN instance, not an equal copy.
        unreadable.onResponse(null, Response.error(503, ResponseBody.create(null, "Service Unavailable")));
        assertSame(ApiError.UNKNOWN, unreadable.got);

        // With the server gone the request fails at connection and must map to ApiError.IO_ERROR.
        // Setting the field to null keeps tearDown from stopping the server again.
        server.stop();
        server = null;
        assertSame(ApiError.IO_ERROR, languages(SECRET));
    }

    @Test
    public void screenShowsNetworkErrorWhenServerRefusesTheToken() throws Exception {
        server.stop();
        // The server restarts on the default port and data but with a secret the app does not sign
        // with, so every signed request is refused.
        server = TownApiServer.start(TownApiServer.DEFAULT_PORT, Paths.get(TownApiServer.DEFAULT_DATA), "another-secret");
        AppUtils.putInt(app, "municipio_id", 1);
        Activity language = Phone.launch(LanguageChangeActivity.class, new Intent(app, LanguageChangeActivity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The refusal is shown as the generic no-connection message, not the server's 401
        // description.
        assertEquals("No se ha podido conectar con el servidor. Comprueba tu conexi\u00f3n a internet.",
                shadowOf(dialog).getMessage().toString());
        // Continuar with no language list still asks the server to register the phone
        language.findViewById(R.id.btnContinue).performClick();
        Phone.settle();
        // A second, different dialog must be showing, so the registration request after Continuar
        // was refused as well.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
