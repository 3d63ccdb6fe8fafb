/*
 * Maps an account-resource JSON object with Gson: per-asset net usage and limits as lists, plus
 * energy and net figures for the account and the totals, each held as a long. Several JSON keys
 * start with a capital letter, so each field names its key explicitly.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountResourceResponse {
    /**
     * Gson matches keys case-sensitively, so these annotations are what tie keys such as
     * "EnergyLimit" to the lower-case Java field names; removing one would leave that field at its
     * default.
     */
    @SerializedName("assetNetUsed")
    private List<AssetLimit> assetNetUsed = null;
    @SerializedName("assetNetLimit")
    private List<AssetLimit> assetNetLimit = null;
    /**
     * Energy limit and used form a pair for the account itself, while the Total fields below carry
     * the matching totals and weights.
     */
    @SerializedName("EnergyLimit")
    private long energyLimit;
    @SerializedName("EnergyUsed")
    private long energyUsed;
    @SerializedName("freeNetLimit")
    private long freeNetLimit;
    @SerializedName("freeNetUsed")
    private long freeNetUsed;
    @SerializedName("NetLimit")
    private long netLimit;
    /**
     * Totals and weights are read as plain longs; no ratio or derived value is computed in this
     * class.
     */
    @SerializedName("TotalEnergyLimit")
    private long totalEnergyLimit;
    @SerializedName("TotalEnergyWeight")
    private long totalEnergyWeight;
    @SerializedName("TotalNetLimit")
    private long totalNetLimit;
    @SerializedName("TotalNetWeight")
    private long totalNetWeight;

    public List<AssetLimit> getAssetNetLimit() {
        return assetNetLimit;
    }

    public List<AssetLimit> getAssetNetUsed() {
        return assetNetUsed;
    }

    public long getEnergyLimit() {
        return energyLimit;
    }

    public long getEnergyUsed() {
        return energyUsed;
    }

    public long getFreeNetLimit() {
        return freeNetLimit;
    }

    public long getFreeNetUsed() {
        return freeNetUsed;
    }

    public long getNetLimit() {
        return netLimit;
    }

    public long getTotalEnergyLimit() {
        return totalEnergyLimit;
    }

    public long getTotalEnergyWeight() {
        return totalEnergyWeight;
    }

    public long getTotalNetLimit() {
        return totalNetLimit;
    }

    public long getTotalNetWeight() {
        return totalNetWeight;
    }

    public void setAssetNetLimit(List<AssetLimit> assetNetLimit) {
        this.assetNetLimit = assetNetLimit;
    }

    public void setAssetNetUsed(List<AssetLimit> assetNetUsed) {
        this.assetNetUsed = assetNetUsed;
    }

    public void setEnergyLimit(long energyLimit) {
        this.energyLimit = energyLimit;
    }

    public void setEnergyUsed(long energyUsed) {
        this.energyUsed = energyUsed;
    }

    public void setFreeNetLimit(long freeNetLimit) {
        this.freeNetLimit = freeNetLimit;
    }

    public void setFreeNetUsed(long freeNetUsed) {
        this.freeNetUsed = freeNetUsed;
    }

    public void setNetLimit(long netLimit) {
        this.netLimit = netLimit;
    }

    public void setTotalEnergyLimit(long totalEnergyLimit) {
        this.totalEnergyLimit = totalEnergyLimit;
    }

    public void setTotalEnergyWeight(long totalEnergyWeight) {
        this.totalEnergyWeight = totalEnergyWeight;
    }

    public void setTotalNetLimit(long totalNetLimit) {
        this.totalNetLimit = totalNetLimit;
    }

    public void setTotalNetWeight(long totalNetWeight) {
        this.totalNetWeight = totalNetWeight;
    }
}
