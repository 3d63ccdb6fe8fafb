/*
 * Pairs a consumer of TransferAccountsReturnBean responses with a predicate over Integer status
 * values, both forwarding the stored presenter to the same helper class.
 */
package com.soldedex.iso.plugin.okex.presenter;

import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

public final class ConfirmTransferFilter implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferFilter(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter$onBindView$3$1.onTransferResult(this.presenter, (TransferAccountsReturnBean) obj);
    }

    @Override
    public final boolean test(Object obj) {
        // The element is cast to Integer, so a non-Integer element throws ClassCastException.
        return ConfirmTransferPresenter$onBindView$3$1.filterStatus(this.presenter, (Integer) obj);
    }
}
