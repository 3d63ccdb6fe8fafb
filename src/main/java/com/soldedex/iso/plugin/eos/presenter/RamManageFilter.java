/*
 * Gives RamManagePresenter a result consumer and a predicate in one class. Each call forwards the
 * presenter and the cast value to a static helper chosen by the construction index. The two roles
 * read the index separately, so index 0 means onAccountInfoLoaded for accept yet
 * isSellRamViewActive for test.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import io.solvotec.jeos.net.response.AccountResponse;

public final class RamManageFilter implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final RamManagePresenter ramManagePresenter;
    public final int caseIndex;

    public RamManageFilter(RamManagePresenter ramManagePresenter, int caseIndex) {
        this.ramManagePresenter = ramManagePresenter;
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object value) {
        switch (caseIndex) {
            // Listed first, yet index 0 still reaches its own case. Every other index receives the
            // SOLLAZA balance as a String.
            default:
                RamManagePresenter.onSollazaBalanceLoaded(ramManagePresenter, (String) value);
                break;
            case 0:
                RamManagePresenter.onAccountInfoLoaded(ramManagePresenter, (AccountResponse) value);
                break;
        }
    }

    @Override
    public boolean test(Object value) {
        // Only 2, 3 and 4 have their own checks. Indices 0 and 1, and any index above 4, cast the
        // value to String and ask isSellRamViewActive.
        switch (caseIndex) {
            case 2: return RamManagePresenter.isWalletViewActive(ramManagePresenter, (WalletTable) value);
            case 3: return RamManagePresenter.isAccountVerifyViewActive(ramManagePresenter, (AccountResponse) value);
            case 4: return RamManagePresenter$getBuyedeem$1.isBuyedeemViewActive(ramManagePresenter, (String) value);
            default: return RamManagePresenter$getSellRam$1.isSellRamViewActive(ramManagePresenter, (String) value);
        }
    }
}
