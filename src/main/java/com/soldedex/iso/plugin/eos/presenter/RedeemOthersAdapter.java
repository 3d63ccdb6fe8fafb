package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

/**
 * accept and subscribe ignore mode, and only test branches on it.
 */
public final class RedeemOthersAdapter implements sa.r_2, xa.c_2, xa.f_2 {
    public final int mode;
    public final RedeemOthersPresenter presenter;

    public RedeemOthersAdapter(RedeemOthersPresenter redeemOthersPresenter, int mode) {
        this.mode = mode;
        this.presenter = redeemOthersPresenter;
    }

    @Override
    public final void accept(Object obj) {
        RedeemOthersPresenter.onRedeemListError(this.presenter, (Throwable) obj);
    }

    @Override
    public final void subscribe(sa.q_2 observableEmitter) {
        RedeemOthersPresenter.emitCurrentWallet(this.presenter, observableEmitter);
    }

    @Override
    public final boolean test(Object obj) {
        // Mode 2 expects a WalletTable. All other values, including 0 and 1, treat the item as a
        // String.
        switch (this.mode) {
            case 2:
                return RedeemOthersPresenter.isWalletViewActive(this.presenter, (WalletTable) obj);
            default:
                return RedeemOthersPresenter$getRedeem$1.isPasswordViewActive(this.presenter, (String) obj);
        }
    }
}
