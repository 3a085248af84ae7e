/*
 * Gson model of the home screen response: a list of festivals under the "data" key, a list of
 * banners, municipality logo and image URLs, an obituaries flag and an API message.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponse {

    /**
     * Primitive int, so a missing "tiene_esquelas" key reads as 0.
     */
    @SerializedName("tiene_esquelas")
    @Expose
    private int hasObituaries;

    @SerializedName("api_message")
    @Expose
    private String apiMessage;

    /**
     * Both lists stay null when their key is absent, so callers must check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Festival> festivals = null;

    @SerializedName("banner")
    @Expose
    private List<Banner> banners = null;

    @SerializedName("logo_municipio")
    @Expose
    private String municipalityLogo;

    @SerializedName("imagen_municipio")
    @Expose
    private String municipalityImage;

    public List<Banner> getBanners() {
        return banners;
    }

    public String getMunicipalityLogo() {
        return municipalityLogo;
    }

    public int getHasObituaries() {
        return hasObituaries;
    }

    public String getApiMessage() {
        return apiMessage;
    }

    public List<Festival> getFestivals() {
        return festivals;
    }

    public String getMunicipalityImage() {
        return municipalityImage;
    }
}
