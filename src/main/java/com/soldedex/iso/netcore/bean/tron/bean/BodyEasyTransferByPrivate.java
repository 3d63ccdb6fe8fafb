/*
 * Request body carrying a private key, a destination address and an amount for a one-step
 * transfer.
 */
package com.soldedex.iso.netcore.bean.tron.bean;

public class BodyEasyTransferByPrivate {

    private String privateKey;

    private String toAddress;

    private long amount;

    public BodyEasyTransferByPrivate(String privateKey, String toAddress, long amount) {
        this.privateKey = privateKey;
        this.toAddress = toAddress;
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }
}
