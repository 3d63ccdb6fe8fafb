/*
 * Gathers in one Gson-mapped object the amount, asset name, call value and data, frozen balance
 * and duration, owner, receiver and target addresses, resource and vote list fields. A given reply
 * fills whichever keys it contains and leaves the rest at null or 0. Each field is bound to its
 * JSON key by an explicit annotation, so renaming a Java field does not change the wire format.
 * Getters and setters only read and write the fields, with no validation or conversion.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Value {
    /**
     * Amounts are held as long, so values beyond int range survive parsing. A key absent from the
     * JSON leaves the primitive at 0, which cannot be told apart from an explicit zero.
     */
    @SerializedName("amount")
    private long amount;

    @SerializedName("asset_name")
    private String assetName;

    @SerializedName("call_value")
    private long callValue;

    @SerializedName("contract_address")
    private String contractAddress;

    /**
     * Kept exactly as the JSON string; nothing here decodes it.
     */
    @SerializedName("data")
    private String data;

    @SerializedName("frozen_balance")
    private long frozenBalance;

    /**
     * Unlike the balance fields this is an int, so a JSON number outside int range makes Gson fail
     * to parse the reply.
     */
    @SerializedName("frozen_duration")
    private int frozenDuration;

    @SerializedName("owner_address")
    private String ownerAddress;

    @SerializedName("receiver_address")
    private String receiverAddress;

    @SerializedName("resource")
    private String resource;

    @SerializedName("to_address")
    private String toAddress;

    /**
     * Stays null when the JSON has no votes key, so callers must check before iterating. Each
     * element is read into Vote through its annotated fields.
     */
    @SerializedName("votes")
    private List<Vote> votes;

    public long getAmount() {
        return amount;
    }

    public String getAssetName() {
        return assetName;
    }

    public long getCallValue() {
        return callValue;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public String getData() {
        return data;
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

    public String getToAddress() {
        return toAddress;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setCallValue(long callValue) {
        this.callValue = callValue;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public void setData(String data) {
        this.data = data;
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

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }
}
