/*
 * Adapts one ConfirmTransferPresenter to two RxJava callbacks, forwarding each call to a static
 * helper on ConfirmTransferPresenter$onBindView$3$1 with the presenter passed first. The predicate
 * hands a TransferAccountsReturnBean to isViewAlive, while the consumer hands an Integer to
 * navigateToRecord.
 */
package com.soldedex.iso.plugin.bsc.presenter;

import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class ConfirmTransferAccountHandler
    implements Consumer, Predicate {

    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferAccountHandler(ConfirmTransferPresenter origin) {
        this.presenter = origin;
    }

    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter$onBindView$3$1.navigateToRecord(
            presenter, (Integer) obj
        );
    }

    @Override
    public final boolean test(Object obj) {
        // The cast throws ClassCastException if the stream carries anything other than a
        // TransferAccountsReturnBean.
        return ConfirmTransferPresenter$onBindView$3$1.isViewAlive(
            presenter, (TransferAccountsReturnBean) obj
        );
    }
}
