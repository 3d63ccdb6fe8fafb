/*
 * Supplies RxJava filters for TransferPresenter, with the kind choosing which static predicate
 * decides whether an item passes.
 */
package com.soldedex.iso.plugin.optimism.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;

import io.reactivex.functions.Predicate;

public final class TransferResultFilter implements Predicate {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferResultFilter(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 0 checks WalletTable items, and kind 1 checks account Strings. Any other kind
        // checks ArrayList items through isLifecycleActive. The result is returned unchanged, so
        // false drops the item.
        switch (this.kind) {
            case 0:
                return TransferPresenter.isValidWallet(this.presenter, (WalletTable) obj);
            case 1:
                return TransferPresenter.isValidAccount(this.presenter, (String) obj);
            default:
                return TransferPresenter$addEditAccountChangedListener$1.isLifecycleActive(this.presenter, (ArrayList) obj);
        }
    }
}
