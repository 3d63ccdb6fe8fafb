/*
 * Acts as a Consumer of transfer history lists and as a Predicate for TransferPresenter. accept
 * ignores the type field, while test uses it to choose one of three filters.
 */
package com.soldedex.iso.plugin.okex.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;
import java.util.List;

public final class TransferListFilter implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    // Selects which presenter filter this instance forwards to.
    public final int type;
    public final TransferPresenter presenter;

    public TransferListFilter(TransferPresenter transferPresenter, int i) {
        this.type = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        TransferPresenter.onTransferHistory(this.presenter, (List) obj);
    }

    @Override
    public final boolean test(Object obj) {
        // 1 expects a String and 2 a WalletTable, while 0 and every other value treat obj as an
        // ArrayList. A mismatched element throws ClassCastException.
        switch (this.type) {
            case 1:
                return TransferPresenter.filterAccount(this.presenter, (String) obj);
            case 2:
                return TransferPresenter.filterWallet(this.presenter, (WalletTable) obj);
            default:
                return TransferPresenter$addEditAccountChangedListener$1.filterAccounts(this.presenter, (ArrayList) obj);
        }
    }
}
