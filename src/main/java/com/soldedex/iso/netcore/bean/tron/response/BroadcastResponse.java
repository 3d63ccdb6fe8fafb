package com.soldedex.iso.netcore.bean.tron.response;

import h5.b_2;

/**
 * result is a Boolean and can be null, so check it before unboxing to boolean.
 */
public class BroadcastResponse {

    @b_2("result")
    private Boolean result;
    @b_2("txid")
    private String txId;
    @b_2("message")
    private String message;
    @b_2("code")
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
