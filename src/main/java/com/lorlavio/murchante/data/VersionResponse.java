/*
 * Gson model of the version check response: a minimum Android version kept as a string, so
 * comparing it with the installed version is left to callers.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @SerializedName("minAndroidVersion")
    @Expose
    private String minAndroidVersion;

    @SerializedName("api_message")
    @Expose
    private String apiMessage;


    public String getApiMessage() {
        return apiMessage;
    }

    public String getMinAndroidVersion() {
        return minAndroidVersion;
    }
}
