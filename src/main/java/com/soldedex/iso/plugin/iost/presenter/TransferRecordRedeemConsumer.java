/*
 * Serves RedeemOthersPresenter as a Consumer that forwards IOSTTransaction values to
 * onRedeemTransaction, and as a Predicate that gates WalletTable values on isViewAliveForWallet.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.chain.iost.IOSTTransaction;
import com.soldedex.iso.dbcore.table.WalletTable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * {@link RedeemOthersPresenter} 内 Rx 链上的消费与过滤回调。
 */
public final class TransferRecordRedeemConsumer implements Predicate, Consumer {

    public final RedeemOthersPresenter presenter;

    public TransferRecordRedeemConsumer(RedeemOthersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        RedeemOthersPresenter$getRedeem$1.onRedeemTransaction(presenter, (IOSTTransaction) o);
    }

    @Override
    public final boolean test(Object o) {
        // There is no kind, so accept and test always run these same two handlers.
        return RedeemOthersPresenter.isViewAliveForWallet(this.presenter, (WalletTable) o);
    }
}
