/*
 * Provides the two filters of the confirm-transfer flow. The kind picks whether transfer results
 * or Integer ids are checked against the presenter.
 */
package com.soldedex.iso.plugin.polygon.presenter;

import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

import io.reactivex.functions.Predicate;

public final class PolygonConfirmTransferFilter implements Predicate {
    public final int kind;
    public final ConfirmTransferPresenter presenter;

    public PolygonConfirmTransferFilter(ConfirmTransferPresenter confirmTransferPresenter, int i) {
        this.kind = i;
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 0 tests TransferAccountsReturnBean items with isViewAlive; all other kinds test
        // Integers with isViewAliveForId, and false drops the item.
        switch (this.kind) {
            case 0:
                return ConfirmTransferPresenter$onBindView$3$1.isViewAlive(this.presenter, (TransferAccountsReturnBean) obj);
            default:
                return ConfirmTransferPresenter$onBindView$3$1.isViewAliveForId(this.presenter, (Integer) obj);
        }
    }
}
