package com.lorlavio.murchante.network;

import android.content.Context;

import b.aa;
import b.ac;
import b.u;
import b.x;

import com.lorlavio.murchante.R;

import d.m;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class BaseApplication extends android.support.e.b_2 {

    public static BaseApplication attachedInstance;
    private ApiService apiService;
    private static BaseApplication instance;

    public BaseApplication() {
        super();
    }

    /**
     * Returns null until onCreate has run. attachedInstance is set earlier, in attachBaseContext.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        attachedInstance = BaseApplication.this;
        android.support.e.a_2.a(this);
    }

    /**
     * Built on the first call and reused on every later call.
     */
    public ApiService getApiService() {
        if (apiService == null) {
            b.b.a_2 logging = new b.b.a_2();
            logging.a(b.b.a_2.a_3.BODY);
            x client = new x.a_2()
                    .a(logging)
                    .a(new u() {
                        @Override
                        public ac a(u.a_2 chain) throws IOException {
                            aa.a_2 request = chain.a().e();

                            // Every outgoing request carries the JSON Accept header before it is
                            // passed on.
                            request.b("Accept","application/json");

                            return chain.a(request.a());
                        }
                    })
                    .b(15L, TimeUnit.MINUTES)
                    .c(15L, TimeUnit.MINUTES)
                    .a(1L, TimeUnit.MINUTES)
                    .a();

            // The base address comes from the server_url string resource, so it changes per build
            // resource, not in code.
            apiService = new m.a_2()
                    .a(getString(R.string.server_url))
                    .a(d.a.b.c_2.a())
                    .a(d.a.a.a_2.a())
                    .a(client)
                    .a()
                    .a(ApiService.class);
        }
        return apiService;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        a.a.a.a.c_2.a(this, new com.crashlytics.android.Crashlytics());
        // Assigned only after the crash reporting setup, so code running earlier sees a null
        // getInstance().
        instance = this;
    }
}
