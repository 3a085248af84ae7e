package com.lorlavio.murchante.network;

import android.content.Context;
import android.util.Log;

import com.google.a.e;

import d.d_2;
import d.l;

/**
 * Routes every result to exactly one of onSuccess or onError.
 */
public abstract class ApiCallback<T> implements d_2<T> {

    private Context context;

    public ApiCallback(Context context) {
        super();
        this.context = context;
    }

    public abstract void onError(ApiError error);

    public abstract void onSuccess(T object);

    @Override
    public void a(d.b_2<T> call, l<T> response) {
        // On a successful response the body is handed over as is, and it may be null.
        if (response.b()) {
            onSuccess(response.c());
        } else {
            // Any exception while reading or parsing the error text ends in ApiError.UNKNOWN,
            // including an empty or non-JSON body.
            try {
                String error = response.d().e();
                Log.e("Error", "Errorrrrr : " + error);
                ApiError apiError = new e().a(error.trim(), ApiError.class);
                // The parsed code is replaced by the response status code.
                apiError.setCode(response.a());
                onError(apiError);
            } catch (Exception e){
                onError(ApiError.UNKNOWN);
            }
        }
    }

    @Override
    public void a(d.b_2<T> call, Throwable t) {
        // An IOException maps to IO_ERROR and every other throwable maps to UNKNOWN. onError runs
        // before logging and crash reporting.
        ApiError apiError = ApiError.fromThrowable(t);
        onError(apiError);
        t.printStackTrace();
        com.crashlytics.android.Crashlytics.logException(t);
        Log.e("Fail", "Faillllllll " + t.toString());
    }
}
