/*
 * Adapts Retrofit's Callback into two outcomes: onSuccess with the parsed body for a successful
 * response, or onError with an ApiError otherwise. Non-success error bodies are parsed as JSON
 * into ApiError, with the HTTP status attached. Transport failures are mapped through
 * ApiError.fromThrowable and also reported to Crashlytics.
 */
package com.lorlavio.murchante.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {

    private Context context;

    public ApiCallback(Context context) {
        super();
        this.context = context;
    }

    public abstract void onError(ApiError error);

    public abstract void onSuccess(T object);

    @Override
    public void onResponse(retrofit2.Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // For a successful response with no content, such as a 204, Retrofit gives a null
            // body, and subclasses receive that null.
            onSuccess(response.body());
        } else {
            try {
                String error = response.errorBody().string();
                Log.e("Error", "Errorrrrr : " + error);
                // For an empty body Gson returns null, so the setCode call below throws and the
                // catch turns it into UNKNOWN.
                ApiError apiError = new Gson().fromJson(error.trim(), ApiError.class);
                apiError.setCode(response.code());
                onError(apiError);
            } catch (Exception e){
                // Any failure reading or parsing the error body, such as non-JSON text, ends up as
                // the shared UNKNOWN constant and loses the HTTP code.
                onError(ApiError.UNKNOWN);
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<T> call, Throwable t) {
        onError(ApiError.fromThrowable(t));
        t.printStackTrace();
        com.crashlytics.android.Crashlytics.logException(t);
        Log.e("Fail", "Faillllllll " + t.toString());
    }
}
