/*
 * Acts as Predicate and Consumer for a TransferPresenter: test picks its check by type, while
 * accept hands any List to applyWalletTokenList whatever the type.
 */
package com.soldedex.iso.plugin.base.evm.presenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class TransferListFilter implements Consumer, Predicate {
    public final TransferPresenter presenter;
    public final int type;

    public TransferListFilter(TransferPresenter transferPresenter, int type) {
        this.type = type;
        this.presenter = transferPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        // Type 1 tests a String with isLifecycleActive. Every other type, 0 included, tests an
        // ArrayList with isViewAlive, so the item's class must fit the chosen type.
        switch (this.type) {
            case 1:
                return TransferPresenter.isLifecycleActive(this.presenter, (String) obj);
            default:
                return TransferPresenter$addEditAccountChangedListener$1.isViewAlive(this.presenter, (ArrayList) obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        TransferPresenter.applyWalletTokenList(this.presenter, (List) obj);
    }
}
