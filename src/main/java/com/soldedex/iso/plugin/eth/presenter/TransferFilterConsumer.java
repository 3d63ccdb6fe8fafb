/*
 * Acts for the transfer presenter as both Predicate and Consumer. test asks the presenter whether
 * a WalletTable passes, whatever the kind. accept uses the kind to route Integer status values,
 * errors or loaded account lists.
 */
package com.soldedex.iso.plugin.eth.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;

public final class TransferFilterConsumer implements io.reactivex.functions.Predicate, io.reactivex.functions.Consumer {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferFilterConsumer(TransferPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 1 expects an Integer, kind 2 a Throwable, and any other kind, including 0, an
        // ArrayList.
        switch (this.kind) {
            case 1:
                TransferPresenter.onStatus(this.presenter, (Integer) obj);
                return;
            case 2:
                TransferPresenter.onError(this.presenter, (Throwable) obj);
                return;
            default:
                TransferPresenter$addEditAccountChangedListener$1.onAccountsLoaded(this.presenter, (ArrayList) obj);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        return TransferPresenter.filterWallet(this.presenter, (WalletTable) obj);
    }
}
