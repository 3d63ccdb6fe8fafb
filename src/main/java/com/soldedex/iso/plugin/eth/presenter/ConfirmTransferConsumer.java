/*
 * Routes RxJava Consumer items for the confirm-transfer presenter. One class serves two callbacks,
 * and the kind set at construction decides how each item is handled.
 */
package com.soldedex.iso.plugin.eth.presenter;

import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

public final class ConfirmTransferConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferConsumer(ConfirmTransferPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 casts the item to Integer as a status. Every other kind casts it to
        // TransferAccountsReturnBean, so an item of the other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ConfirmTransferPresenter$onBindView$3$1.onStatus(this.presenter, (Integer) obj);
                return;
            default:
                ConfirmTransferPresenter$onBindView$3$1.onTransferResult(this.presenter, (TransferAccountsReturnBean) obj);
                return;
        }
    }
}
