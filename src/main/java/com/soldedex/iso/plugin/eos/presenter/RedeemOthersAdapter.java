/*
 * Supplies the redeem-for-others presenter with an Observable source, an error consumer and a
 * mode-based filter; only test depends on mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

public final class RedeemOthersAdapter implements io.reactivex.ObservableOnSubscribe, io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final int mode;
    public final RedeemOthersPresenter presenter;

    public RedeemOthersAdapter(RedeemOthersPresenter redeemOthersPresenter, int mode) {
        this.mode = mode;
        this.presenter = redeemOthersPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Treats every item as a Throwable for onRedeemListError, in all modes.
        RedeemOthersPresenter.onRedeemListError(this.presenter, (Throwable) obj);
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter observableEmitter) {
        // Runs on each subscription, passing that subscriber's emitter to emitCurrentWallet.
        RedeemOthersPresenter.emitCurrentWallet(this.presenter, observableEmitter);
    }

    @Override
    public final boolean test(Object obj) {
        // Mode 2 tests a WalletTable; 0, 1 and any other value test a String through the password
        // view check.
        switch (this.mode) {
            case 2:
                return RedeemOthersPresenter.isWalletViewActive(this.presenter, (WalletTable) obj);
            default:
                return RedeemOthersPresenter$getRedeem$1.isPasswordViewActive(this.presenter, (String) obj);
        }
    }
}
