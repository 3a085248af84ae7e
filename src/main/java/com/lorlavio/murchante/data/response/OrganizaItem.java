/*
 * One entry of the filterOrganiza list, read by Gson from organiza_id and organiza; the id is a
 * boxed Integer, so it may be null.
 */
package com.lorlavio.murchante.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrganizaItem {

    @SerializedName("organiza_id")
    @Expose
    private Integer organizaId;

    @SerializedName("organiza")
    @Expose
    private String organiza;

    public Integer getOrganizaId() {
        return organizaId;
    }

    public String getOrganiza() {
        return organiza;
    }
}
