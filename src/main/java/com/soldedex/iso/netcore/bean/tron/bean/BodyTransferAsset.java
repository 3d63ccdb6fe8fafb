/*
 * Request body for sending an amount of a named asset between two addresses; Gson writes the four
 * fields under owner_address, to_address, asset_name and amount.
 */
package com.soldedex.iso.netcore.bean.tron.bean;

import com.google.gson.annotations.SerializedName;

public class BodyTransferAsset {

    @SerializedName("owner_address")
    private String ownerAddress;

    @SerializedName("to_address")
    private String toAddress;

    @SerializedName("asset_name")
    private String assetName;

    /**
     * Primitive long, so Gson always emits it, writing 0 if it was never set; this class stores
     * the value exactly as passed, with no unit conversion.
     */
    @SerializedName("amount")
    private long amount;

    /**
     * Sets all four fields; there is no no-arg constructor.
     */
    public BodyTransferAsset(String ownerAddress, String toAddress, String assetName, long amount) {
        this.ownerAddress = ownerAddress;
        this.toAddress = toAddress;
        this.assetName = assetName;
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }
}
