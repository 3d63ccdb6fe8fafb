/*
 * Consumes a wallet, a balance error or an account list from the iost TransferPresenter's chains,
 * forwarding each to a static handler picked by kind.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * {@link TransferPresenter} 内 Rx 链上的消费与错误回调，按 {@code kind} 分派。
 */
public final class TransferWalletListConsumer implements Consumer {

    public final int kind;
    public final TransferPresenter presenter;

    public TransferWalletListConsumer(TransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        // Kind 0 needs a WalletTable, kind 1 a Throwable, and kind 2 or any other value an
        // ArrayList. A mismatched value throws ClassCastException.
        switch (kind) {
            case 0:
                TransferPresenter.onWalletLoaded(presenter, (WalletTable) o);
                break;
            case 1:
                TransferPresenter.onBalanceError(presenter, (Throwable) o);
                break;
            default:
                TransferPresenter$addEditAccountChangedListener$1.onAccountsLoaded(presenter, (ArrayList) o);
                break;
        }
    }
}
