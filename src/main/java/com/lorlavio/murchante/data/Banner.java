/*
 * Gson model of one banner entry, holding its id, link URL, button text and two image URLs as
 * plain strings.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner {

    /**
     * The id is a String here, unlike the Integer ids in the other models, so compare it as text.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("texto_boton")
    @Expose
    private String buttonText;

    @SerializedName("imagenAnuncio")
    @Expose
    private String adImage;

    @SerializedName("imagenBanner")
    @Expose
    private String bannerImage;


    public String getButtonText() {
        return buttonText;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getBannerImage() {
        return bannerImage;
    }
}
