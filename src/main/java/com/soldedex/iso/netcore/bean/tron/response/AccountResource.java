/*
 * Holds the nested energy part of an account: delegated amounts, a frozen-balance object and a
 * consume time, each bound by an explicit JSON key.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

public class AccountResource {
    /**
     * Long fields read 0 when the key is absent, so a missing value cannot be told apart from a
     * real zero.
     */
    @SerializedName("acquired_delegated_frozen_balance_for_energy")
    private long acquiredDelegatedFrozenBalanceForEnergy;
    @SerializedName("delegated_frozen_balance_for_energy")
    private long delegatedFrozenBalanceForEnergy;
    /**
     * Bound to FrozenBalanceForEnergy, which carries an amount plus expire_time; it is null when
     * the key is missing.
     */
    @SerializedName("frozen_balance_for_energy")
    private FrozenBalanceForEnergy frozenBalanceForEnergy;
    /**
     * Held as a raw long; no unit or conversion is applied here.
     */
    @SerializedName("latest_consume_time_for_energy")
    private long latestConsumeTimeForEnergy;

    public long getAcquiredDelegatedFrozenBalanceForEnergy() {
        return acquiredDelegatedFrozenBalanceForEnergy;
    }

    public long getDelegatedFrozenBalanceForEnergy() {
        return delegatedFrozenBalanceForEnergy;
    }

    public FrozenBalanceForEnergy getFrozenBalanceForEnergy() {
        return frozenBalanceForEnergy;
    }

    public long getLatestConsumeTimeForEnergy() {
        return latestConsumeTimeForEnergy;
    }

    public void setAcquiredDelegatedFrozenBalanceForEnergy(long acquiredDelegatedFrozenBalanceForEnergy) {
        this.acquiredDelegatedFrozenBalanceForEnergy = acquiredDelegatedFrozenBalanceForEnergy;
    }

    public void setDelegatedFrozenBalanceForEnergy(long delegatedFrozenBalanceForEnergy) {
        this.delegatedFrozenBalanceForEnergy = delegatedFrozenBalanceForEnergy;
    }

    public void setFrozenBalanceForEnergy(FrozenBalanceForEnergy frozenBalanceForEnergy) {
        this.frozenBalanceForEnergy = frozenBalanceForEnergy;
    }

    public void setLatestConsumeTimeForEnergy(long latestConsumeTimeForEnergy) {
        this.latestConsumeTimeForEnergy = latestConsumeTimeForEnergy;
    }
}
