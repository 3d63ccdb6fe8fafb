package com.soldedex.iso.netcore.bean.tron.response;

/** The result part of a TRON node reply: whether the call went through, and the node's message (hex). */
public class Result {
    private Boolean result;
    private String message;

    public Boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
