/*
 * Serves a ConfirmTransferPresenter as an RxJava Predicate and Consumer. test passes a
 * TransferAccountsReturnBean to isPresenterAlive, and accept passes an Integer to
 * openTransferRecord.
 */
package com.soldedex.iso.plugin.base.evm.presenter;

import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class ConfirmTransferResultFilter implements Consumer, Predicate {
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferResultFilter(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        // test and accept cast to different types, so an instance used in both roles must get a
        // TransferAccountsReturnBean in test and an Integer in accept.
        return ConfirmTransferPresenter$initWalletFinish$3$1.isPresenterAlive(this.presenter, (TransferAccountsReturnBean) obj);
    }

    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter$initWalletFinish$3$1.openTransferRecord(this.presenter, (Integer) obj);
    }
}
