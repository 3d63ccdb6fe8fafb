package com.soldedex.iso.netcore.bean.tron.response;

import h5.b_2;

import java.util.List;

/**
 * Resource limits and usage for an account. The key text mixes capitalisation, for example
 * "EnergyLimit" and "freeNetLimit", so keep each key exactly as written. All the numbers are
 * primitive longs, so an absent value reads as 0.
 */
public class AccountResourceResponse {
    /**
     * Both asset lists use the same AssetLimit type and stay null until set.
     */
    @b_2("assetNetUsed")
    private List<AssetLimit> assetNetUsed = null;
    @b_2("assetNetLimit")
    private List<AssetLimit> assetNetLimit = null;
    @b_2("EnergyLimit")
    private long energyLimit;
    @b_2("EnergyUsed")
    private long energyUsed;
    @b_2("freeNetLimit")
    private long freeNetLimit;
    @b_2("freeNetUsed")
    private long freeNetUsed;
    @b_2("NetLimit")
    private long netLimit;
    @b_2("TotalEnergyLimit")
    private long totalEnergyLimit;
    @b_2("TotalEnergyWeight")
    private long totalEnergyWeight;
    @b_2("TotalNetLimit")
    private long totalNetLimit;
    @b_2("TotalNetWeight")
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
