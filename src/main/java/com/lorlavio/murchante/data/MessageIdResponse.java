/*
 * Gson model for a response carrying a single Integer id and an API message; the id stays null if
 * its key is absent.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageIdResponse {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("api_message")
    @Expose
    private String apiMessage;


    public String getApiMessage() {
        return apiMessage;
    }

    public Integer getId() {
        return id;
    }
}
