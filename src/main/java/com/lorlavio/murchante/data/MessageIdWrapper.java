/*
 * Same shape as MessageIdResponse: an Integer id and an API message, each null when its key is
 * missing from the JSON.
 */
package com.lorlavio.murchante.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageIdWrapper {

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
