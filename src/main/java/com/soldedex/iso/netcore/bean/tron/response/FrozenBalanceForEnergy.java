/*
 * Holds the frozen energy amount and its expiry time, with the same keys as Frozen, declared as a
 * separate type.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

public class FrozenBalanceForEnergy {
    /**
     * Each long stays 0 when its key is absent; no unit conversion happens here.
     */
    @SerializedName("expire_time")
    private long expireTime;
    @SerializedName("frozen_balance")
    private long frozenBalance;

    public long getExpireTime() {
        return expireTime;
    }

    public long getFrozenBalance() {
        return frozenBalance;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFrozenBalance(long frozenBalance) {
        this.frozenBalance = frozenBalance;
    }
}
