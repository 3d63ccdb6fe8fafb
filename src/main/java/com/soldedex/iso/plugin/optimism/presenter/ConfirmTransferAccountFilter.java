/*
 * Adapts one ConfirmTransferPresenter to two RxJava callback roles. As a Predicate it hands each
 * TransferAccountsReturnBean to a static check. As a Consumer it hands each Integer to a static
 * navigation handler.
 */
package com.soldedex.iso.plugin.optimism.presenter;

import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class ConfirmTransferAccountFilter implements Consumer, Predicate {
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferAccountFilter(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        // The stream must emit TransferAccountsReturnBean; any other non-null type throws
        // ClassCastException at this cast.
        return ConfirmTransferPresenter$onBindView$3$1.isViewAlive(this.presenter, (TransferAccountsReturnBean) obj);
    }

    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter$onBindView$3$1.navigateToTransferRecord(this.presenter, (Integer) obj);
    }
}
