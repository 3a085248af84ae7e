/*
 * Holds an API error's code, message and error_description. It is either parsed from an error body
 * by Gson or taken from the two shared constants, UNKNOWN (-1) and IO_ERROR (-2).
 */
package com.lorlavio.murchante.network;

import java.io.IOException;

public class ApiError {
    public static final ApiError UNKNOWN = new ApiError(-1, "Unknown", "");
    public static final ApiError IO_ERROR = new ApiError(-2, "IOException", "");

    /**
     * Not final because ApiCallback sets the HTTP status after Gson has built the object.
     */
    private int code;
    private final String message;
    @com.google.gson.annotations.SerializedName("error_description")
    private final String errorDescription;

    public ApiError(int code, String message, String errorDescription) {
        this.code = code;
        this.message = message;
        this.errorDescription = errorDescription;
    }

    public static ApiError fromThrowable(Throwable t) {
        // Timeouts and connection failures from OkHttp are IOExceptions, so they map to IO_ERROR;
        // any other throwable maps to UNKNOWN.
        if (t instanceof IOException) {
            return IO_ERROR;
        }
        return UNKNOWN;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
