/*
 * Binds one frozen entry of an account's frozen list: an amount and its expiry time, both as
 * longs.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

public class Frozen {
    /**
     * Both values read 0 when their keys are absent.
     */
    @SerializedName("frozen_balance")
    private long frozenBalance;
    @SerializedName("expire_time")
    private long expireTime;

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
