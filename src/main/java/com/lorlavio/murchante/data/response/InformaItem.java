/*
 * One entry of the filterInfo list: Gson fills an Integer id from informa_id and a text from
 * informa, and either is null if absent.
 */
package com.lorlavio.murchante.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InformaItem {

    @SerializedName("informa_id")
    @Expose
    private Integer informaId;

    @SerializedName("informa")
    @Expose
    private String informa;

    public Integer getInformaId() {
        return informaId;
    }

    public String getInforma() {
        return informa;
    }
}
