/*
 * Gson response wrapper holding a list of LanguageOption read from the "data" array plus an API
 * message; the list is null if that key is absent.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguageOptionsResponse {

    @SerializedName("data")
    @Expose
    private List<LanguageOption> options = null;

    @SerializedName("api_message")
    @Expose
    private String apiMessage;

    public String getApiMessage() {
        return apiMessage;
    }

    public List<LanguageOption> getOptions() {
        return options;
    }
}
