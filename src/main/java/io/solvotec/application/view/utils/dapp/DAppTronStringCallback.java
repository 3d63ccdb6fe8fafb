/*
 * Forwards stream items for one DAppTronPresenter request. Kind 0 sends a String to
 * reportTronRpcUrl, and any other kind sends a Throwable to the nested reportSignError handler.
 */
package io.solvotec.application.view.utils.dapp;

import io.solvotec.dappsdk.Request;

public final class DAppTronStringCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final DAppTronPresenter presenter;
    public final Request request;

    public DAppTronStringCallback(DAppTronPresenter dAppTronPresenter, Request request, int i) {
        this.kind = i;
        this.presenter = dAppTronPresenter;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) {
        // Values other than 0 all take the error branch, so the stream's items must then be
        // Throwables.
        switch (this.kind) {
            case 0:
                DAppTronPresenter.reportTronRpcUrl(this.presenter, this.request, (String) obj);
                return;
            default:
                DAppTronPresenter$signTransactionObject$1.reportSignError(this.presenter, this.request, (Throwable) obj);
                return;
        }
    }
}
