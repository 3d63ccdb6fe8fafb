/*
 * Combines an error-and-record Consumer with a wallet filter for the iost
 * ConfirmTransferPresenter. accept chooses by kind between the error handler and record
 * navigation, while test ignores kind and always checks view liveness for a WalletTable.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * {@link ConfirmTransferPresenter} 内 Rx 链上的消费与过滤回调，按 {@code kind} 分派。
 */
public final class ConfirmTransferDialogConsumer implements Consumer, Predicate {

    public final int kind;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferDialogConsumer(ConfirmTransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 needs a Throwable; any other kind needs an Integer, and a mismatched value fails
        // the cast.
        switch (kind) {
            case 0:
                ConfirmTransferPresenter.getTransferAccountsOnError(presenter, (Throwable) value);
                break;
            default:
                ConfirmTransferPresenter.getTransferAccountsNavigateRecord(presenter, (Integer) value);
                break;
        }
    }

    @Override
    public final boolean test(Object o) {
        return ConfirmTransferPresenter.isViewAliveForWallet(presenter, (WalletTable) o);
    }
}
