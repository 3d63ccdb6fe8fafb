/*
 * Adds to ErrorResponse the body of a transaction: the parsed raw_data, its hex form, the
 * transaction id, the signature list and the visible flag.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Transaction extends ErrorResponse {
    @SerializedName("raw_data")
    private RawData rawData;
    @SerializedName("raw_data_hex")
    private String rawDataHex;
    /**
     * The key is "txID" with capitals, unlike BroadcastResponse's "txid", and Gson matches keys
     * case-sensitively.
     */
    @SerializedName("txID")
    private String txID;
    /**
     * Stays null for a transaction that carries no signature key.
     */
    @SerializedName("signature")
    private List<String> signature = null;
    /**
     * A boxed Boolean, so null shows the key was absent; unboxing null throws.
     */
    @SerializedName("visible")
    private Boolean visible;

    public RawData getRawData() {
        return rawData;
    }

    public String getRawDataHex() {
        return rawDataHex;
    }

    public List<String> getSignature() {
        return signature;
    }

    public String getTxID() {
        return txID;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setRawData(RawData rawData) {
        this.rawData = rawData;
    }

    public void setRawDataHex(String rawDataHex) {
        this.rawDataHex = rawDataHex;
    }

    public void setSignature(List<String> signature) {
        this.signature = signature;
    }

    public void setTxID(String txID) {
        this.txID = txID;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
