/*
 * Gson data model for one announcement record from the server, mapping each JSON key named in
 * @SerializedName onto an English-named field. Nearly all state is read-only after parsing; only
 * the two favourite flags have setters, so they can be changed on an already parsed object.
 * Integer fields stay null when their key is absent from the JSON, while the primitive int fields
 * fall back to 0. Dates, times and coordinates are kept as raw strings, so any parsing is left to
 * callers.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance can be written with Java serialization; every field is a
 * String, Integer or int, each of which is serializable itself.
 */
public class Announcement implements Serializable {

    /**
     * The JSON key comes from the annotation string, not the field name, so renaming a field keeps
     * the mapping but editing the string changes which key is read.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("api_message")
    @Expose
    private String apiMessage;

    @SerializedName("municipio_id")
    @Expose
    private Integer municipalityId;

    /**
     * Primitive int, so a missing "tipo_id" key yields 0 rather than null, and a caller cannot
     * tell absence from a real type of 0.
     */
    @SerializedName("tipo_id")
    @Expose
    private int typeId;

    @SerializedName("hora")
    @Expose
    private String time;

    @SerializedName("duracion_minutos")
    @Expose
    private Integer durationMinutes;

    @SerializedName("fecha")
    @Expose
    private String date;

    @SerializedName("titulo")
    @Expose
    private String title;

    @SerializedName("texto")
    @Expose
    private String text;

    @SerializedName("foto1Url")
    @Expose
    private String photo1Url;

    @SerializedName("foto2Url")
    @Expose
    private String photo2Url;

    @SerializedName("foto3Url")
    @Expose
    private String photo3Url;

    @SerializedName("foto4Url")
    @Expose
    private String photo4Url;

    @SerializedName("urlVideo")
    @Expose
    private String videoUrl;

    @SerializedName("fechaPublicacion")
    @Expose
    private String publicationDate;

    @SerializedName("paraComarca")
    @Expose
    private Integer forRegion;

    @SerializedName("importante")
    @Expose
    private Integer important;

    @SerializedName("organiza_id")
    @Expose
    private Integer organizerId;

    @SerializedName("informa_id")
    @Expose
    private Integer informerId;

    @SerializedName("municipio_nombre")
    @Expose
    private String municipalityName;

    @SerializedName("lugar_nombre")
    @Expose
    private String placeName;

    @SerializedName("organiza_nombre")
    @Expose
    private String organizerName;

    @SerializedName("informa_nombre")
    @Expose
    private String informerName;

    @SerializedName("texto_boton")
    @Expose
    private String buttonText;

    /**
     * Kept apart from favorite below: each is filled from its own key and changed only through its
     * own setter, so updating one never updates the other.
     */
    @SerializedName("fav")
    @Expose
    private int fav;

    @SerializedName("favorite")
    @Expose
    private int favorite;

    // Esquelas (obituarios)
    @SerializedName("iglesia_nombre")
    @Expose
    private String churchName;

    @SerializedName("tanatorio_nombre")
    @Expose
    private String funeralHomeName;


    // Acontecimientos geoposicionados

    @SerializedName("lat")
    @Expose
    private String latitude;

    /**
     * Latitude above and this longitude arrive as strings, so a caller must convert both to
     * numbers before use and handle null when the keys are missing.
     */
    @SerializedName("long")
    @Expose
    private String longitude;

    public Integer getInformerId() {
        return informerId;
    }

    public String getMunicipalityName() {
        return municipalityName;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Overwrites the parsed value in memory only; nothing in this class sends the change back to
     * the server.
     */
    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public String getChurchName() {
        return churchName;
    }

    public String getFuneralHomeName() {
        return funeralHomeName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getApiMessage() {
        return apiMessage;
    }

    public String getInformerName() {
        return informerName;
    }

    public int getFav() {
        return fav;
    }

    public int getTypeId() {
        return typeId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMunicipalityId() {
        return municipalityId;
    }

    public String getTime() {
        return time;
    }

    public Integer getDurationMinutes() {
        return durationMinutes;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getPhoto1Url() {
        return photo1Url;
    }

    public String getPhoto2Url() {
        return photo2Url;
    }

    public String getPhoto3Url() {
        return photo3Url;
    }

    public String getPhoto4Url() {
        return photo4Url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public Integer getForRegion() {
        return forRegion;
    }

    public Integer getImportant() {
        return important;
    }

    public Integer getOrganizerId() {
        return organizerId;
    }
}
