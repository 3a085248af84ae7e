/*
 * Gson model of a municipality, pairing its Integer id with the name read from the "municipio"
 * key.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Municipality {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("municipio")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
