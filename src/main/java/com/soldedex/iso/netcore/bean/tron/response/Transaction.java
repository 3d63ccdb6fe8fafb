package com.soldedex.iso.netcore.bean.tron.response;

import h5.b_2;

import java.util.List;

/**
 * Signature stays null until set. The key is "txID" here, unlike "txid" in BroadcastResponse.
 */
public class Transaction extends ErrorResponse {
    @b_2("raw_data")
    private RawData rawData;
    @b_2("raw_data_hex")
    private String rawDataHex;
    @b_2("txID")
    private String txID;
    @b_2("signature")
    private List<String> signature = null;
    /**
     * visible is a Boolean and can be null.
     */
    @b_2("visible")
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
