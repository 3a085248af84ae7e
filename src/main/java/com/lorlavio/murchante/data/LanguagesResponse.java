/*
 * Gson response wrapper whose "idiomas" array is read into a list of Language, alongside an API
 * message; the list is null when the key is missing.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguagesResponse {

    @SerializedName("idiomas")
    @Expose
    private List<Language> languages = null;

    @SerializedName("api_message")
    @Expose
    private String apiMessage;


    public String getApiMessage() {
        return apiMessage;
    }

    public List<Language> getLanguages() {
        return languages;
    }
}
