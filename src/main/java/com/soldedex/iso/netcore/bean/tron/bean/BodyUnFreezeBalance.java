/*
 * Request body for unfreezing a resource balance; unlike BodyFreezeBalance, it has no amount or
 * duration, and visible starts true from its initializer.
 */
package com.soldedex.iso.netcore.bean.tron.bean;

import com.google.gson.annotations.SerializedName;

public class BodyUnFreezeBalance {

    /**
     * Initialized before either constructor body runs, so it is true for both constructors unless
     * setVisible changes it.
     */
    @SerializedName("visible")
    private boolean visible = true;

    @SerializedName("owner_address")
    private String ownerAddress;

    @SerializedName("resource")
    private String resource;

    @SerializedName("receiver_address")
    private String receiverAddress;

    /**
     * Leaves receiverAddress null, so under Gson's default null handling the body has no
     * receiver_address key.
     */
    public BodyUnFreezeBalance(String ownerAddress, String resource) {
        this.ownerAddress = ownerAddress;
        this.resource = resource;
    }

    /**
     * Adds receiverAddress; otherwise matches the two-argument constructor, including visible
     * staying true.
     */
    public BodyUnFreezeBalance(String ownerAddress, String resource, String receiverAddress) {
        this.ownerAddress = ownerAddress;
        this.resource = resource;
        this.receiverAddress = receiverAddress;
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
