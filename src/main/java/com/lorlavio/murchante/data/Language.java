/*
 * Gson model of one selectable language with id, name and short name, plus a mutable selection
 * flag stored as a string.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("idioma")
    @Expose
    private String language;

    @SerializedName("short_name")
    @Expose
    private String shortName;

    /**
     * Gson builds this class through its implicit no-argument constructor, so this initializer
     * runs and the flag stays "false" when the JSON lacks the key.
     */
    @SerializedName("selection")
    @Expose
    private String selection = "false";

    public String getSelection() {
        return selection;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public Integer getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getShortName() {
        return shortName;
    }
}
