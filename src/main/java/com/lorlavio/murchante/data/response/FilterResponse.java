/*
 * Gson target for filter data: the keys filterInfo, filterOrganiza and filterMunicipios fill three
 * lists. A key missing from the JSON leaves its getter returning null rather than an empty list.
 */
package com.lorlavio.murchante.data.response;

import com.lorlavio.murchante.data.Municipality;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterResponse {

    @SerializedName("filterInfo")
    @Expose
    private List<InformaItem> informaList;

    @SerializedName("filterOrganiza")
    @Expose
    private List<OrganizaItem> organizaList;

    @SerializedName("filterMunicipios")
    @Expose
    private List<Municipality> municipioList;

    public List<Municipality> getMunicipioList() {
        return municipioList;
    }

    public List<InformaItem> getInformaList() {
        return informaList;
    }

    public List<OrganizaItem> getOrganizaList() {
        return organizaList;
    }
}
