/*
 * Holds the reply to a broadcast: a success flag, the transaction id, a message and a code.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

public class BroadcastResponse {

    /**
     * A boxed Boolean is null when the key is missing, so unboxing it directly, as in if
     * (getResult()), would throw a NullPointerException.
     */
    @SerializedName("result")
    private Boolean result;
    /**
     * Bound to the lower-case key "txid", unlike Transaction, which reads "txID".
     */
    @SerializedName("txid")
    private String txId;
    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private String code;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getTxId() {
        return txId;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
