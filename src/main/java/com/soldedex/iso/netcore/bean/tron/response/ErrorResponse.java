package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the TRON node replies: a call the node refuses answers with an "Error" text, null otherwise.
 */
public class ErrorResponse {

    @SerializedName("Error")
    private String error;

    public String getError() {
        return error;
    }
}
