package com.soldedex.iso.netcore.bean.tron.response;

import h5.b_2;

/**
 * Energy side of an account. The long fields read 0 when not set, so a missing value looks the
 * same as zero. frozenBalanceForEnergy stays null until set.
 */
public class AccountResource {
    @b_2("acquired_delegated_frozen_balance_for_energy")
    private long acquiredDelegatedFrozenBalanceForEnergy;
    @b_2("delegated_frozen_balance_for_energy")
    private long delegatedFrozenBalanceForEnergy;
    @b_2("frozen_balance_for_energy")
    private FrozenBalanceForEnergy frozenBalanceForEnergy;
    @b_2("latest_consume_time_for_energy")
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
