/*
 * Gson model of one festival, read from the "data" array of the home response and Serializable
 * with Java serialization. Besides a name, dates and image URLs it carries several int flags that
 * arrive from the server as numbers rather than booleans.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Festival implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("nombre")
    @Expose
    private String name;

    @SerializedName("fechaInicio")
    @Expose
    private String startDate;

    @SerializedName("fechaFin")
    @Expose
    private String endDate;

    /**
     * Primitive int fields such as this one and the flags below read as 0 when their key is
     * missing.
     */
    @SerializedName("tipo_id")
    @Expose
    private int typeId;

    @SerializedName("logotipo")
    @Expose
    private String logo;

    @SerializedName("logo_mini")
    @Expose
    private String miniLogo;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * The bubble number and the bubbleImage URL come from separate keys; nothing here ties one to
     * the other.
     */
    @SerializedName("bubble")
    @Expose
    private int bubble;

    @SerializedName("imagen_burbuja")
    @Expose
    private String bubbleImage;

    /**
     * These three flags are exposed as raw ints, so callers decide which value counts as true.
     */
    @SerializedName("tieneFiltro")
    @Expose
    private int hasFilter;

    @SerializedName("tieneCalendario")
    @Expose
    private int hasCalendar;

    @SerializedName("tieneBotonNuevo")
    @Expose
    private int hasNewButton;


    public String getBubbleImage() {
        return bubbleImage;
    }

    public int getHasFilter() {
        return hasFilter;
    }

    public int getHasCalendar() {
        return hasCalendar;
    }

    public int getHasNewButton() {
        return hasNewButton;
    }

    public String getUrl() {
        return url;
    }

    public String getMiniLogo() {
        return miniLogo;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getLogo() {
        return logo;
    }

    public int getBubble() {
        return bubble;
    }
}
