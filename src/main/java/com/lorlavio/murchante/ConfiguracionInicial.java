/*
 * Fills a profile form first from local data (an age-band string array and a language list kept as
 * JSON in preferences), then from the server through loadProfile, and saves it through
 * guardarConfiguracion. Both requests sign themselves the same way: an MD5 of the secret key, the
 * current millis and "Android", with the same millis sent as its own argument. Both share one
 * loader, shown before each call and dismissed in each callback. The obituary flag and the chosen
 * language are written locally only after the save replies "success", and then the activity
 * closes.
 */
package com.lorlavio.murchante;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlavio.murchante.adapter.LanguageAdapter2;
import com.lorlavio.murchante.data.Language;
import com.lorlavio.murchante.data.MessageIdWrapper;
import com.lorlavio.murchante.data.UserStats;
import com.lorlavio.murchante.network.ApiCallback;
import com.lorlavio.murchante.network.ApiError;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.preferences.AppFlags;
import com.lorlavio.murchante.preferences.PreferenceHelper;
import com.lorlavio.murchante.util.AppUtils;
import com.lorlavio.murchante.util.ErrorDialog;
import com.lorlavio.murchante.util.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Device profile: age band, gender, obituaries, notices, favourites and language, loaded with
 * getDeviceInfoByDeviceKey and saved with updateDevice. After the first registration it goes on to
 * the home menu; opened from the menu (extra "configuracion") it returns there. It also links the
 * privacy policy.
 */
public class ConfiguracionInicial extends AppCompatActivity {
    Context context;
    private LoadingDialog loader;
    /**
     * Order matters: position i in spinnerIdioma stands for languages.get(i), and
     * guardarConfiguracion relies on that when it reads the selection.
     */
    ArrayList<Language> languages;
    /**
     * The same array backs spinnerEdad and the indexOf lookup in loadProfile, and the selected
     * band's text is what the save sends.
     */
    String[] ageRanges;
    Spinner spinnerEdad, spinnerIdioma;
    RadioButton radioHombre, radioMujer;
    CheckBox checkEsquelas, checkAvisos, checkFavoritos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracion_inicial);
        context = this;
        loader = new LoadingDialog(context);
        spinnerEdad = findViewById(R.id.spinnerEdad);
        spinnerIdioma = findViewById(R.id.spinnerIdioma);
        radioHombre = findViewById(R.id.radioHombre);
        radioMujer = findViewById(R.id.radioMujer);
        checkEsquelas = findViewById(R.id.checkEsquelas);
        checkAvisos = findViewById(R.id.checkAvisos);
        checkFavoritos = findViewById(R.id.checkFavoritos);

        ageRanges = getResources().getStringArray(R.array.franjas_edad);
        spinnerEdad.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ageRanges));
        // A missing language_list key falls back to "[]", which parses to an empty list, so the
        // loop below and the save path see no languages.
        languages = new Gson().fromJson(AppUtils.getString(context, "language_list", "[]"),
                new TypeToken<ArrayList<Language>>() {}.getType());
        spinnerIdioma.setAdapter(new LanguageAdapter2(this, languages));
        // Ids are compared as strings with the stored language_select_id; with no match the
        // spinner keeps its default first item, and if several match the last one wins.
        for (int i = 0; i < languages.size(); i++) {
            if (String.valueOf(languages.get(i).getId()).equals(AppUtils.getString(context, "language_select_id", ""))) {
                spinnerIdioma.setSelection(i);
            }
        }
        // Runs after every view and adapter is set, because its callback changes their selections.
        loadProfile();
    }

    public void loadProfile() {
        String secretKey = getString(R.string.secret_key);
        long currentTime = System.currentTimeMillis();
        // Example: with millis 1234 the hashed text is the secret key followed by "1234Android",
        // and "1234" goes to the server beside the hash.
        String authToken = AppUtils.hash(secretKey + currentTime + "Android");
        loader.show(getString(R.string.loading));
        BaseApplication.getInstance().getApiService()
                .getDeviceInfoByDeviceKey(authToken, String.valueOf(currentTime), PreferenceHelper.getFcmToken(context))
                .enqueue(new ApiCallback<UserStats>(context) {
                    @Override
                    public void onSuccess(UserStats stats) {
                        loader.dismiss();
                        // An empty reply leaves every widget at its default.
                        if (stats == null) {
                            return;
                        }
                        // indexOf gives -1 when the server's band is not in the array; Math.max
                        // turns that into 0, the first band.
                        spinnerEdad.setSelection(Math.max(0, Arrays.asList(ageRanges).indexOf(stats.getAgeRange())));
                        // Comparing with Integer.valueOf(1) makes a null value, if any, read as
                        // unchecked, as does any value other than 1.
                        radioHombre.setChecked(Integer.valueOf(1).equals(stats.getMale()));
                        radioMujer.setChecked(Integer.valueOf(1).equals(stats.getFemale()));
                        checkEsquelas.setChecked(Integer.valueOf(1).equals(stats.getHasObituaries()));
                        checkAvisos.setChecked(stats.getHasNotices() == 1);
                        checkFavoritos.setChecked(stats.getHasFavorites() == 1);
                    }

                    @Override
                    public void onError(ApiError error) {
                        loader.dismiss();
                        new ErrorDialog().showNetworkError(context);
                    }
                });
    }

    public void verPrivacidad(View v) {
        startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    public void guardarConfiguracion(View v) {
        // Captured as a final local because the callback runs later and must store the value
        // chosen at tap time, not the checkbox state at that moment.
        final boolean esquelas = checkEsquelas.isChecked();
        // With an empty list the spinner has no selection (position -1), so get is skipped and the
        // language goes out as "0".
        final Language language = languages.isEmpty() ? null : languages.get(spinnerIdioma.getSelectedItemPosition());
        String secretKey = getString(R.string.secret_key);
        long currentTime = System.currentTimeMillis();
        String authToken = AppUtils.hash(secretKey + currentTime + "Android");
        loader.show(getString(R.string.loading));
        // Arguments in order: token, millis, device id and municipio id (0 when unset), today as
        // yyyy-MM-dd, FCM token, an empty string, the age band text, then male, obituaries,
        // female, notices and favourites as "1" or "0", and the language id.
        BaseApplication.getInstance().getApiService()
                .updateDevice(authToken, String.valueOf(currentTime),
                        String.valueOf(AppUtils.getInt(context, "dispositivo_id", 0)),
                        String.valueOf(AppUtils.getInt(context, "municipio_id", 0)),
                        new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                        PreferenceHelper.getFcmToken(context), "",
                        (String) spinnerEdad.getSelectedItem(),
                        radioHombre.isChecked() ? "1" : "0", esquelas ? "1" : "0",
                        radioMujer.isChecked() ? "1" : "0", checkAvisos.isChecked() ? "1" : "0",
                        checkFavoritos.isChecked() ? "1" : "0",
                        language == null ? "0" : String.valueOf(language.getId()))
                .enqueue(new ApiCallback<MessageIdWrapper>(context) {
                    @Override
                    public void onSuccess(MessageIdWrapper result) {
                        loader.dismiss();
                        // Any message other than "success", in any letter case, shows that message
                        // and keeps the form open; a null reply shows an empty message.
                        if (result == null || !result.getApiMessage().equalsIgnoreCase("success")) {
                            new ErrorDialog().show(context, result == null ? "" : result.getApiMessage());
                            return;
                        }
                        // The in-memory flag and its saved copy under esquela_visible1 are both
                        // set before leaving.
                        AppFlags.obituariesVisible = esquelas;
                        AppUtils.putBoolean(context, "esquela_visible1", esquelas);
                        // The three language keys are written together, so name, id and short name
                        // stay in step.
                        if (language != null) {
                            AppUtils.putString(context, "language_select", language.getLanguage());
                            AppUtils.putString(context, "language_select_id", String.valueOf(language.getId()));
                            AppUtils.putString(context, "language_select_short", language.getShortName());
                        }
                        // The extra marks an opening from the menu; without it this is the first
                        // setup, so the home menu is started.
                        if (!getIntent().hasExtra("configuracion")) {
                            startActivity(new Intent(context, MainActivity.class));
                        }
                        // Finishing in both cases takes the form off the back stack.
                        finish();
                    }

                    @Override
                    public void onError(ApiError error) {
                        loader.dismiss();
                        new ErrorDialog().showNetworkError(context);
                    }
                });
    }
}
