package com.soldedex.iso.netcore.bean.tron.response;

/** A per-TRC-10-token bandwidth figure of a TRON account reply: the token id and the amount. */
public class FreeAssetNetUsageV2 {
    private String key;
    private long value;

    public String getKey() {
        return key;
    }

    public long getValue() {
        return value;
    }
}
