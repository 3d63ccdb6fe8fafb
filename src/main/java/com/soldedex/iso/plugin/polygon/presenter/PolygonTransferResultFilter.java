/*
 * Supplies both a filter and a consumer for TransferPresenter from a single kind value. test and
 * accept read that kind through separate switch tables, so one kind number can mean different item
 * types in each role.
 */
package com.soldedex.iso.plugin.polygon.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class PolygonTransferResultFilter implements Predicate, Consumer {
    public final int kind;
    public final TransferPresenter presenter;

    public PolygonTransferResultFilter(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        // For test, kind 0 checks a WalletTable with isValidWallet, and every other kind checks an
        // account String with isValidAccount.
        switch (this.kind) {
            case 0:
                return TransferPresenter.isValidWallet(this.presenter, (WalletTable) obj);
            default:
                return TransferPresenter.isValidAccount(this.presenter, (String) obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        // For accept, only kind 2 treats the item as a lifecycle Integer. Kinds 0, 1 and all
        // others cast it to ArrayList for showTransferHistory. An instance with kind 2 therefore
        // filters Strings in test but consumes Integers in accept.
        switch (this.kind) {
            case 2:
                TransferPresenter.onLifecycleEvent(this.presenter, (Integer) obj);
                return;
            default:
                TransferPresenter$addEditAccountChangedListener$1.showTransferHistory(this.presenter, (ArrayList) obj);
                return;
        }
    }
}
