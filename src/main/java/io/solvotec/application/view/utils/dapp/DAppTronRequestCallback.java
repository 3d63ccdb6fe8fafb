/*
 * Forwards stream items for one DAppTronPresenter request. Kind 0 passes a Throwable to
 * reportTronAddressError, and any other kind passes a String to the nested reportSignatureHex
 * handler.
 */
package io.solvotec.application.view.utils.dapp;

import io.solvotec.dappsdk.Request;

public final class DAppTronRequestCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final DAppTronPresenter presenter;
    public final Request request;

    public DAppTronRequestCallback(DAppTronPresenter dAppTronPresenter, Request request, int i) {
        this.kind = i;
        this.presenter = dAppTronPresenter;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) {
        // Only kind 0 expects a Throwable. Every other value, including negatives, casts the item
        // to String.
        switch (this.kind) {
            case 0:
                DAppTronPresenter.reportTronAddressError(this.presenter, this.request, (Throwable) obj);
                return;
            default:
                DAppTronPresenter$signTransactionString$1$onClickSure$1.reportSignatureHex(this.presenter, this.request, (String) obj);
                return;
        }
    }
}
