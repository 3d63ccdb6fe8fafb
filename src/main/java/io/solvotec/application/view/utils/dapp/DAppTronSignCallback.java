/*
 * Routes stream items for a request to Tron signing handlers or a customer wallet error handler,
 * chosen by kind. Kind 0 takes a String signature and kind 1 a Throwable, both for a
 * DAppTronPresenter. Any other kind takes a Throwable for a DAppCustomerPresenter.
 */
package io.solvotec.application.view.utils.dapp;

import io.solvotec.dappsdk.Request;

public final class DAppTronSignCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final Object target;
    public final Request request;

    /**
     * target is untyped and must match the kind: a DAppTronPresenter for 0 or 1 and a
     * DAppCustomerPresenter otherwise, or accept throws ClassCastException.
     */
    public DAppTronSignCallback(Object obj, Request request, int i) {
        this.kind = i;
        this.target = obj;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                DAppTronPresenter$signTransactionObject$1.reportSignature((DAppTronPresenter) this.target, this.request, (String) obj);
                return;
            case 1:
                DAppTronPresenter$signTransactionString$1$onClickSure$1.reportStringSignError((DAppTronPresenter) this.target, this.request, (Throwable) obj);
                return;
            default:
                DAppCustomerPresenter.onWalletAccountError((DAppCustomerPresenter) this.target, this.request, (Throwable) obj);
        }
    }
}
