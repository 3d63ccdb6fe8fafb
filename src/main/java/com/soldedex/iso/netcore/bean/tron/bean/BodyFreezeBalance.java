/*
 * Request body for freezing a balance for a resource, optionally on behalf of a receiver. Field
 * initializers preset a duration of 3 and visible true before either constructor body runs, so
 * both constructors get them. Gson writes each field under its annotated snake_case key.
 */
package com.soldedex.iso.netcore.bean.tron.bean;

import com.google.gson.annotations.SerializedName;

public class BodyFreezeBalance {

    /**
     * Allowed values for resource; as static fields, Gson skips them, so they never appear in the
     * serialized body.
     */
    public final static String ResBandwidth = "BANDWIDTH";
    public final static String ResEnergy = "ENERGY";

    /**
     * Defaults to 3 and changes only through its setter, since neither constructor takes it.
     */
    @SerializedName("frozen_duration")
    private int frozenDuration = 3;

    @SerializedName("visible")
    private boolean visible = true;

    @SerializedName("owner_address")
    private String ownerAddress;

    @SerializedName("frozen_balance")
    private long frozenBalance;

    @SerializedName("resource")
    private String resource;

    @SerializedName("receiver_address")
    private String receiverAddress;

    /**
     * Leaves receiverAddress null, which Gson omits by default, so the body carries no
     * receiver_address key.
     */
    public BodyFreezeBalance(String ownerAddress, long frozenBalance, String resource) {
        this.ownerAddress = ownerAddress;
        this.frozenBalance = frozenBalance;
        this.resource = resource;
    }

    /**
     * Same as the three-argument form plus receiver_address, e.g. owner A freezing 1000 for ENERGY
     * with B as receiver.
     */
    public BodyFreezeBalance(String ownerAddress, long frozenBalance, String resource, String receiverAddress) {
        this.ownerAddress = ownerAddress;
        this.frozenBalance = frozenBalance;
        this.resource = resource;
        this.receiverAddress = receiverAddress;
    }

    public long getFrozenBalance() {
        return frozenBalance;
    }

    public int getFrozenDuration() {
        return frozenDuration;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getResource() {
        return resource;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setFrozenBalance(long frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public void setFrozenDuration(int frozenDuration) {
        this.frozenDuration = frozenDuration;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
