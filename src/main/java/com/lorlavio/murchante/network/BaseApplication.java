/*
 * Application subclass that enables multidex, starts Crashlytics and exposes itself through static
 * accessors so services and helpers can reach a Context and the shared ApiService.
 * attachedInstance is set early, in attachBaseContext, while getInstance returns null until
 * onCreate has run. getApiService builds the OkHttp client and Retrofit service on its first call
 * and returns the same object afterwards.
 */
package com.lorlavio.murchante.network;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.lorlavio.murchante.R;

import retrofit2.Retrofit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class BaseApplication extends android.support.multidex.MultiDexApplication {

    public static BaseApplication attachedInstance;
    private ApiService apiService;
    private static BaseApplication instance;

    public BaseApplication() {
        super();
    }

    /**
     * Returns null if called before onCreate, for example from code running during
     * attachBaseContext.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before MultiDex.install, so it is available earlier than the instance field that
        // getInstance reads.
        attachedInstance = BaseApplication.this;
        android.support.multidex.MultiDex.install(this);
    }

    /**
     * The service is built once on first use and then reused, so the client settings below apply
     * to every endpoint for the process lifetime.
     */
    public ApiService getApiService() {
        if (apiService == null) {
            okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
            // Bodies are logged only in a debuggable build; a release build logs nothing.
            logging.setLevel((getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            Request.Builder request = chain.request().newBuilder();

                            // header replaces any Accept value already on the request instead of
                            // adding a second one.
                            request.header("Accept","application/json");

                            return chain.proceed(request.build());
                        }
                    })
                    .readTimeout(15L, TimeUnit.MINUTES)
                    .writeTimeout(15L, TimeUnit.MINUTES)
                    .connectTimeout(1L, TimeUnit.MINUTES)
                    .build();

            apiService = new Retrofit.Builder()
                    .baseUrl(getString(R.string.server_url))
                    .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
        // Assigned after Crashlytics starts; until this line runs, getInstance and anything built
        // on it, such as the FCM service fields, see null.
        instance = this;
    }
}
