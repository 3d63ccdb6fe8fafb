/*
 * Serves as an Rx filter whose answer comes entirely from one of two static presenter checks,
 * selected by mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import io.solvotec.jeos.net.response.AccountResponse;

public final class ConfirmFrenchPledgeFilterAdapter implements io.reactivex.functions.Predicate {
    public final int mode;
    public final ConfirmFrenchPledgePresenter presenter;

    public ConfirmFrenchPledgeFilterAdapter(ConfirmFrenchPledgePresenter confirmFrenchPledgePresenter, int mode) {
        this.mode = mode;
        this.presenter = confirmFrenchPledgePresenter;
    }

    @Override
public final boolean test(Object obj) {
        // Mode 0 checks an AccountResponse with isViewActiveForPay; every other mode checks a
        // WalletTable with isViewActiveForWallet, so the item type must match the mode or the cast
        // throws.
        switch (this.mode) {
            case 0:
                return ConfirmFrenchPledgePresenter.isViewActiveForPay(this.presenter, (AccountResponse) obj);
            default:
                return ConfirmFrenchPledgePresenter.isViewActiveForWallet(this.presenter, (WalletTable) obj);
        }
    }
}
