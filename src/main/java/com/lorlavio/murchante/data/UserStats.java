/*
 * Gson model of a user's profile data and feature flags: age range, birth year, male and female
 * values, and flags for obituaries, favourites and notices, plus an API message.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserStats {

    @SerializedName("franjaEdad")
    @Expose
    private String ageRange;

    @SerializedName("anoNacimiento")
    @Expose
    private Integer birthYear;

    @SerializedName("hombre")
    @Expose
    private Integer male;

    @SerializedName("mujer")
    @Expose
    private Integer female;

    @SerializedName("tieneEsquelas")
    @Expose
    private Integer hasObituaries;


    @SerializedName("tiene_favoritos")
    @Expose
    private Integer hasFavorites;

    @SerializedName("tiene_avisos")
    @Expose
    private Integer hasNotices;

    @SerializedName("api_message")
    @Expose
    private String apiMessage;


    /**
     * Unboxes the Integer field, so calling this or getHasFavorites when the key was absent throws
     * NullPointerException; the other getters return the Integer itself and may give null.
     */
    public int getHasNotices() {
        return hasNotices;
    }

    public int getHasFavorites() {
        return hasFavorites;
    }

    public String getApiMessage() {
        return apiMessage;
    }

    public Integer getBirthYear() {
        return birthYear;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public Integer getMale() {
        return male;
    }

    public Integer getHasObituaries() {
        return hasObituaries;
    }

    public Integer getFemale() {
        return female;
    }
}
