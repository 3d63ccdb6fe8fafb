/*
 * Binds one delegated-resource record with Gson: the two ends of the delegation and, for both
 * bandwidth and energy, a frozen amount with its expiry time.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

public class DelegatedInfo {
    /**
     * The two ends use default keys, which are the field names "from" and "to".
     */
    private String from;
    /**
     * Amounts and expiry times come in pairs, one per resource; each long reads 0 when its key is
     * absent.
     */
    @SerializedName("expire_time_for_energy")
    private long expireTimeForEnergy;
    @SerializedName("frozen_balance_for_bandwidth")
    private long frozenBalanceForBandwidth;
    @SerializedName("expire_time_for_bandwidth")
    private long expireTimeForBandwidth;
    /**
     * Both resources map to separate keys, so bandwidth and energy values never overwrite each
     * other.
     */
    @SerializedName("frozen_balance_for_energy")
    private long frozenBalanceForEnergy;
    private String to;

    public String getFrom() {
        return from;
    }

    public long getExpireTimeForEnergy() {
        return expireTimeForEnergy;
    }

    public long getFrozenBalanceForBandwidth() {
        return frozenBalanceForBandwidth;
    }

    public long getExpireTimeForBandwidth() {
        return expireTimeForBandwidth;
    }

    public long getFrozenBalanceForEnergy() {
        return frozenBalanceForEnergy;
    }

    public String getTo() {
        return to;
    }

    public void setExpireTimeForBandwidth(long expireTimeForBandwidth) {
        this.expireTimeForBandwidth = expireTimeForBandwidth;
    }

    public void setExpireTimeForEnergy(long expireTimeForEnergy) {
        this.expireTimeForEnergy = expireTimeForEnergy;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFrozenBalanceForBandwidth(long frozenBalanceForBandwidth) {
        this.frozenBalanceForBandwidth = frozenBalanceForBandwidth;
    }

    public void setFrozenBalanceForEnergy(long frozenBalanceForEnergy) {
        this.frozenBalanceForEnergy = frozenBalanceForEnergy;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
