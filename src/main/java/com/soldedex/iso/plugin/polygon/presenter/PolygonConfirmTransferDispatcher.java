/*
 * Consumes results of the confirm-transfer flow and hands them to static routines in
 * ConfirmTransferPresenter$onBindView$3$1, chosen by the constructor's kind.
 */
package com.soldedex.iso.plugin.polygon.presenter;

import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

import io.reactivex.functions.Consumer;

public final class PolygonConfirmTransferDispatcher implements Consumer {
    public final int kind;
    public final ConfirmTransferPresenter presenter;

    public PolygonConfirmTransferDispatcher(ConfirmTransferPresenter confirmTransferPresenter, int i) {
        this.kind = i;
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 expects TransferAccountsReturnBean values for onTransferResult; any other kind
        // expects Integer values for navigateToRecord, and a mismatched type fails its cast.
        switch (this.kind) {
            case 0:
                ConfirmTransferPresenter$onBindView$3$1.onTransferResult(this.presenter, (TransferAccountsReturnBean) obj);
                return;
            default:
                ConfirmTransferPresenter$onBindView$3$1.navigateToRecord(this.presenter, (Integer) obj);
                return;
        }
    }
}
