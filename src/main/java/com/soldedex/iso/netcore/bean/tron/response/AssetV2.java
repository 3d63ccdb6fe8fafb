package com.soldedex.iso.netcore.bean.tron.response;

/** A TRC-10 balance of an account: the token id and the amount. */
public class AssetV2 {
    private String key;
    private long value;

    public String getKey() {
        return key;
    }

    public long getValue() {
        return value;
    }
}
