/*
 * Gathers four RxJava Consumer targets on TransferPresenter behind one class. Each subscription
 * builds an instance whose kind matches what its stream delivers: WalletTable rows, Lists, account
 * Strings or Throwables.
 */
package com.soldedex.iso.plugin.polygon.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class PolygonTransferResultConsumer implements Consumer {
    public final int kind;
    public final TransferPresenter presenter;

    public PolygonTransferResultConsumer(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch casts unchecked, so the kind must match the item type. Kind 1 on a
        // WalletTable stream, for example, throws ClassCastException. Kinds above 2 or below 0
        // take the error branch.
        switch (this.kind) {
            case 0:
                TransferPresenter.onWalletLoaded(this.presenter, (WalletTable) obj);
                return;
            case 1:
                TransferPresenter.onListLoaded(this.presenter, (List) obj);
                return;
            case 2:
                TransferPresenter.onAccountInput(this.presenter, (String) obj);
                return;
            default:
                TransferPresenter$addEditAccountChangedListener$1.hideHistoryOnError(this.presenter, (Throwable) obj);
                return;
        }
    }
}
