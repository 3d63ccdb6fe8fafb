/*
 * Acts for the confirm-transfer presenter as both Consumer and Predicate. accept hands each loaded
 * WalletTable to the presenter whatever the kind. test uses the kind to choose which filter
 * decides whether an item passes.
 */
package com.soldedex.iso.plugin.eth.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

public final class ConfirmTransferFilter implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final int kind;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferFilter(ConfirmTransferPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter.onWalletLoaded(this.presenter, (WalletTable) obj);
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 1 filters Integer status values; any other kind filters transfer results.
        switch (this.kind) {
            case 1:
                return ConfirmTransferPresenter$onBindView$3$1.filterStatus(this.presenter, (Integer) obj);
            default:
                return ConfirmTransferPresenter$onBindView$3$1.filterTransferResult(this.presenter, (TransferAccountsReturnBean) obj);
        }
    }
}
