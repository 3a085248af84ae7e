/*
 * Gson target for a reply holding an api_message string and a data object; either field stays null
 * when its key is absent from the JSON.
 */
package com.lorlavio.murchante.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("api_message")
    @Expose
    private String apiMessage;

    @SerializedName("data")
    @Expose
    private FilterResponse data;

    public String getApiMessage() {
        return apiMessage;
    }

    public FilterResponse getData() {
        return data;
    }
}
