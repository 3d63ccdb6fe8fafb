/*
 * Binds a transaction's raw_data: the contract list, reference-block bytes and hash, expiration,
 * fee limit and timestamp.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RawData {
    @SerializedName("contract")
    private List<Contract> contract = null;
    @SerializedName("ref_block_bytes")
    private String refBlockBytes;
    @SerializedName("ref_block_hash")
    private String refBlockHash;
    @SerializedName("expiration")
    private long expiration;
    /**
     * The fee limit reads 0 when the key is absent.
     */
    @SerializedName("fee_limit")
    private long feeLimit;
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Integer overloads unbox and widen the value to long; passing null throws a
     * NullPointerException during unboxing.
     */
    public void setExpiration(Integer expiration) {
        this.expiration = expiration.intValue();
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp.intValue();
    }

    /**
     * The long overloads store the value as is. Gson fills fields directly by reflection, so none
     * of these setters affect parsing, only code that builds objects by hand.
     */
    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<Contract> getContract() {
        return contract;
    }

    public long getExpiration() {
        return expiration;
    }

    public long getFeeLimit() {
        return feeLimit;
    }

    public String getRefBlockBytes() {
        return refBlockBytes;
    }

    public String getRefBlockHash() {
        return refBlockHash;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setContract(List<Contract> contract) {
        this.contract = contract;
    }

    public void setFeeLimit(long feeLimit) {
        this.feeLimit = feeLimit;
    }

    public void setRefBlockBytes(String refBlockBytes) {
        this.refBlockBytes = refBlockBytes;
    }

    public void setRefBlockHash(String refBlockHash) {
        this.refBlockHash = refBlockHash;
    }
}
