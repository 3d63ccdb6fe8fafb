/*
 * Adapts a TransferPresenter into an RxJava filter and consumer. test forwards a String to
 * isNotDestroyed regardless of mode. accept uses the mode to choose the handler: 1 shows pending
 * transactions from an Integer, 2 applies a WalletTable, and any other value shows history from an
 * ArrayList.
 */
package com.soldedex.iso.plugin.bsc.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class TransferEventDispatcher
    implements Predicate, Consumer {

    public final TransferPresenter presenter;

    public final int mode;

    public TransferEventDispatcher(TransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final boolean test(Object obj) {
        // The mode is not consulted here, so every instance expects String items when used as a
        // filter.
        return TransferPresenter.isNotDestroyed(presenter, (String) obj);
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 1: {
                TransferPresenter.showPendingTransactions(presenter, (Integer) obj);
                break;
            }
            case 2: {
                TransferPresenter.applyWallet(presenter, (WalletTable) obj);
                break;
            }
            default: {
                TransferPresenter$addEditAccountChangedListener$1.showHistory(presenter, (ArrayList) obj);
                break;
            }
        }
    }
}
