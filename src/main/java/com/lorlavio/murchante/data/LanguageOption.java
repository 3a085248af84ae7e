/*
 * Gson model of one language option, mapping the "lang" key to language alongside an Integer id
 * that stays null if missing.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageOption {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("lang")
    @Expose
    private String language;


    public String getLanguage() {
        return language;
    }

    public Integer getId() {
        return id;
    }
}
