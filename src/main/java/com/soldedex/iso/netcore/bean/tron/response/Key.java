package com.soldedex.iso.netcore.bean.tron.response;

/** A key of a TRON account permission: its address and weight. */
public class Key {
    private String address;
    private long weight;

    public String getAddress() {
        return address;
    }

    public long getWeight() {
        return weight;
    }
}
