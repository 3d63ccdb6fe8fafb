/*
 * Routes RxJava items for one DAppEOSPresenter request to transfer, action, pay and balance
 * handlers, chosen by kind. Kind 2 treats the item as a String. Every other kind treats it as a
 * Throwable. The captured presenter and request lead each call.
 */
package io.solvotec.application.view.utils.dapp;

import io.solvotec.dappsdk.Request;

import org.json.JSONException;

public final class DAppEosErrorCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final DAppEOSPresenter presenter;
    public final Request request;

    /**
     * kind is not range-checked. Values above 2 or below 0 all reach handleCurrentBalanceError.
     */
    public DAppEosErrorCallback(DAppEOSPresenter dAppEOSPresenter, Request request, int i) {
        this.kind = i;
        this.presenter = dAppEOSPresenter;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        switch (this.kind) {
            case 0:
                DAppEOSPresenter.handleTransferAuthError(this.presenter, this.request, (Throwable) obj);
                return;
            case 1:
                DAppEOSPresenter.handleActionAuthError(this.presenter, this.request, (Throwable) obj);
                return;
            case 2:
                // A stream subscribed with kind 2 must emit Strings, or the cast fails inside
                // accept.
                DAppEOSPresenter.handlePaySuccess(this.presenter, this.request, (String) obj);
                return;
            default:
                DAppEOSPresenter.handleCurrentBalanceError(this.presenter, this.request, (Throwable) obj);
        }
    }
}
