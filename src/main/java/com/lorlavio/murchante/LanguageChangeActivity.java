/*
 * Shows the languages offered for the stored municipio, lets the user pick one, then registers the
 * device with that choice and moves on to ConfiguracionInicial. onCreate reads the "appid" extra,
 * creates the loader and Gson, wires the continue button and calls loadLanguages, whose success
 * callback fills the languages field and the list adapter. onClick matches the adapter's static
 * selectedLanguage against that list, switches the app locale, saves the choice to preferences and
 * calls registerUser. Both network methods build the same time-stamped auth hash and keep the
 * loader up until their callback runs.
 */
package com.lorlavio.murchante;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lorlavio.murchante.adapter.LanguageAdapter;
import com.lorlavio.murchante.binding.LanguageBaseBinding;
import com.lorlavio.murchante.data.Language;
import com.lorlavio.murchante.data.LanguagesResponse;
import com.lorlavio.murchante.data.MessageIdWrapper;
import com.lorlavio.murchante.network.ApiCallback;
import com.lorlavio.murchante.network.ApiError;
import com.lorlavio.murchante.network.BaseApplication;
import com.lorlavio.murchante.preferences.PreferenceHelper;
import com.lorlavio.murchante.util.AppUtils;
import com.lorlavio.murchante.util.ErrorDialog;
import com.lorlavio.murchante.util.LoadingDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LanguageChangeActivity extends AppCompatActivity implements View.OnClickListener {
    LanguageBaseBinding binding;
    Context context;
    private LoadingDialog loader;
    Gson gson;
    LanguageAdapter adapter;
    Locale locale;

    /**
     * Stays 0 when no list entry matches the selected name, and 0 is then sent to the server as
     * the language id.
     */
    int languageId = 0;
    /**
     * Replaced in onCreate by the "appid" extra, or by 11 when extras exist without that key;
     * passed to the adapter and forwarded to ConfiguracionInicial.
     */
    int appId = 1;
    /**
     * Starts empty, so onClick's lookup loop finds nothing until loadLanguages succeeds.
     */
    ArrayList<Language> languages = new ArrayList<>();

    public void loadLanguages(String municipioId) {
        String secretKey = context.getResources().getString(R.string.secret_key);
        long currentTime = System.currentTimeMillis();
        // The hash covers the same millisecond value that is sent beside it, so both must come
        // from one currentTime read for the server to recompute it.
        String auth = AppUtils.hash(secretKey + currentTime + "Android");
        loader.show(getResources().getString(R.string.loading));
        BaseApplication.getInstance().getApiService().getIdiomasFromMunicipio(auth, String.valueOf(currentTime), municipioId
                ).enqueue(new ApiCallback<LanguagesResponse>(context) {
            @Override
            public void onSuccess(LanguagesResponse languagesResponse) {
                try {
                    // Dismissed first so the loader closes even when the body is null or handling
                    // below throws.
                    loader.dismiss();
                    if (languagesResponse == null) { //this handles any null json responses from api or parsing error
                        return;
                    }
                    if (languagesResponse.getLanguages() != null && languagesResponse.getLanguages().size() > 0) {
                        // The first entry is flagged selected, with the string "true", before the
                        // adapter is built, so a fresh list opens with a default choice.
                        languagesResponse.getLanguages().get(0).setSelection("true");
                        // Kept in the field for onClick's id and short-name lookup, and saved as
                        // JSON under "language_list" for later screens.
                        languages = (ArrayList<Language>) languagesResponse.getLanguages();
                        AppUtils.putString(context, "language_list", gson.toJson(languagesResponse.getLanguages()));
                        adapter = new LanguageAdapter(LanguageChangeActivity.this, (ArrayList<Language>) languagesResponse.getLanguages(),appId);
                        binding.recycleLanguage.setLayoutManager(new LinearLayoutManager(LanguageChangeActivity.this, LinearLayoutManager.VERTICAL, false));
                        binding.recycleLanguage.setAdapter(adapter);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiError apiError) {
                loader.dismiss();
                // On network failure the list stays empty and only the generic network dialog is
                // shown.
                new ErrorDialog().showNetworkError(context);
            }
        });
    }

    public void registerUser(String municipioId, String fecha_ini, String token_id,
                             String municipio, String ref_postal, String edad,
                             String sexo, String email, String movil,
                             String notas, String idioma
    ) {
        String secretKey = context.getResources().getString(R.string.secret_key);
        long currentTime = System.currentTimeMillis();
        String auth = AppUtils.hash(secretKey + currentTime + "Android");
        loader.show(getResources().getString(R.string.loading));
        BaseApplication.getInstance().getApiService().registerKey(auth, String.valueOf(currentTime),
                        municipioId, fecha_ini, token_id,
                        municipio, ref_postal, edad, sexo,
                        email, movil, notas, idioma)
                .enqueue(new ApiCallback<MessageIdWrapper>(context) {
            @Override
            public void onSuccess(MessageIdWrapper messageIdWrapper) {
                try {
                    loader.dismiss();
                    if (messageIdWrapper == null) { //this handles any null json responses from api or parsing error
                        return;
                    }
                    // Only "success", in any letter case, counts; any other message is shown as
                    // the text of an error dialog.
                    if (messageIdWrapper.getApiMessage() != null && messageIdWrapper.getApiMessage().equalsIgnoreCase("success")) {
                        AppUtils.putString(context, "user_id", "Open_APP");
                        AppUtils.putString(context, "language_select", LanguageAdapter.selectedLanguage);
                        // The server-issued id is stored as "dispositivo_id", which
                        // PrivacyPolicyActivity later sends with banner statistics.
                        AppUtils.putInt(context, "dispositivo_id", messageIdWrapper.getId());
                        Intent i=new Intent(context, ConfiguracionInicial.class);
                        i.putExtra("appid", appId);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the next
                        // screen cannot return to language picking.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    } else {
                        new ErrorDialog().show(LanguageChangeActivity.this, messageIdWrapper.getApiMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiError apiError) {
                loader.dismiss();
                new ErrorDialog().showNetworkError(context);
            }
        });
    }


    public void setLocale(String lang) {
        locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resource = context.getResources();
        Configuration config = resource.getConfiguration();
        config.locale = locale;
        // setLayoutDirection exists only from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        // Updates this context's resources, so only strings loaded after this call use the new
        // locale.
        resource.updateConfiguration(config, resource.getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnContinue:
                Date now = Calendar.getInstance().getTime();
                System.out.println("Current time => " + now);

                // Date only, year-month-day, with no time part.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(now);
                for (int i = 0; i < languages.size(); i++) {
                    // Matches on display name, ignoring case; break keeps the first match if names
                    // repeat.
                    if (LanguageAdapter.selectedLanguage.equalsIgnoreCase(languages.get(i).getLanguage())) {
                        AppUtils.putString(context, "language_select_short", String.valueOf(languages.get(i).getShortName()));
                        languageId = languages.get(i).getId();
                        // Only "es" and "eu" become the UI locale; any other short name, e.g.
                        // "en", falls back to "es", while the real short name is still saved under
                        // language_select_short.
                        String langCode = (languages.get(i).getShortName().equalsIgnoreCase("es") ||
                                languages.get(i).getShortName().equalsIgnoreCase("eu")) ? languages.get(i).getShortName() : "es";
                        setLocale(langCode);
                        break;
                    }
                }

                AppUtils.putString(context, "language_select", String.valueOf(LanguageAdapter.selectedLanguage));
                AppUtils.putString(context, "language_select_id", String.valueOf(languageId));
                // municipio_id is 0 if never stored; the profile fields go as empty strings or
                // "0", and the last argument is the matched language id.
                registerUser(String.valueOf(AppUtils.getInt(context, "municipio_id", 0)),
                        formattedDate, PreferenceHelper.getFcmToken(context),
                        "", "", "0", "0", "0",
                        "0", "0", String.valueOf(languageId));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_change);
        context = this;
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // Without extras appId keeps its field default of 1.
            appId = data.getInt("appid", 11);
        }
        loader = new LoadingDialog(context);
        gson = new Gson();
        binding.btnContinue.setOnClickListener(this);
        loadLanguages(String.valueOf(AppUtils.getInt(context, "municipio_id", 0)));
    }

}
