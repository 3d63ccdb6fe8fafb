/*
 * Routes items from an RxJava stream for one DAppBOSPresenter request to one of six static
 * handlers, chosen by the kind fixed at construction. The presenter and request are captured once
 * and passed first to every handler, followed by the emitted item. Kind 2 treats the item as a
 * String. Every other kind treats it as a Throwable.
 */
package io.solvotec.application.view.utils.dapp;

import io.solvotec.dappsdk.Request;

import org.json.JSONException;

public final class DAppBosErrorCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final DAppBOSPresenter presenter;
    public final Request request;

    /**
     * kind is stored unchecked. Any value other than 0 to 4 falls to the default branch, so both 5
     * and -1 reach handleAccountInfoError.
     */
    public DAppBosErrorCallback(DAppBOSPresenter dAppBOSPresenter, Request request, int i) {
        this.kind = i;
        this.presenter = dAppBOSPresenter;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        // obj is cast only at dispatch. A kind whose expected type does not match the stream's
        // items fails with ClassCastException inside accept.
        switch (this.kind) {
            case 0:
                DAppBOSPresenter$authenticate$1.handleAuthenticateError(this.presenter, this.request, (Throwable)obj);
                return;
            case 1:
                DAppBOSPresenter.handleActionAuthError(this.presenter, this.request, (Throwable)obj);
                return;
            case 2:
                DAppBOSPresenter.handlePaySuccess(this.presenter, this.request, (String)obj);
                return;
            case 3:
                DAppBOSPresenter.handleTransferAuthError(this.presenter, this.request, (Throwable)obj);
                return;
            case 4:
                DAppBOSPresenter.handleBalanceError(this.presenter, this.request, (Throwable)obj);
                return;
            default:
                DAppBOSPresenter.handleAccountInfoError(this.presenter, this.request, (Throwable)obj);
        }
    }
}
