/*
 * Request body for creating a transfer; Gson writes the fields under the snake_case keys
 * owner_address, to_address and amount.
 */
package com.soldedex.iso.netcore.bean.tron.bean;

import com.google.gson.annotations.SerializedName;

public class BodyCreateTransaction {

    @SerializedName("owner_address")
    private String ownerAddress;

    @SerializedName("to_address")
    private String toAddress;

    /**
     * A primitive long, so Gson always writes it, emitting 0 when it was never set rather than
     * omitting the key.
     */
    @SerializedName("amount")
    private long amount;

    /**
     * Sets every field; there is no no-arg constructor, so callers must supply all three values.
     */
    public BodyCreateTransaction(String ownerAddress, String toAddress, long amount) {
        this.ownerAddress = ownerAddress;
        this.toAddress = toAddress;
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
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

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }
}
