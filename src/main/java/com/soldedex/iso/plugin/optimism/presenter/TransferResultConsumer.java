/*
 * Gathers five RxJava Consumer targets on TransferPresenter behind one class. Each subscription
 * builds an instance whose kind matches the item type its stream emits. The kinds cover lifecycle
 * Integers, loaded Lists, WalletTable rows, account Strings and ArrayList transfer history.
 */
package com.soldedex.iso.plugin.optimism.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class TransferResultConsumer implements Consumer {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferResultConsumer(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The kind must match the stream's element type, since each branch casts unchecked; kind 2
        // on a String stream, for example, throws ClassCastException. Values above 3 or below 0
        // reach the history branch.
        switch (this.kind) {
            case 0:
                TransferPresenter.onLifecycleEvent(this.presenter, (Integer) obj);
                return;
            case 1:
                TransferPresenter.onListLoaded(this.presenter, (List) obj);
                return;
            case 2:
                TransferPresenter.onWalletLoaded(this.presenter, (WalletTable) obj);
                return;
            case 3:
                TransferPresenter.onAccountInput(this.presenter, (String) obj);
                return;
            default:
                TransferPresenter$addEditAccountChangedListener$1.showTransferHistory(this.presenter, (ArrayList) obj);
                return;
        }
    }
}
