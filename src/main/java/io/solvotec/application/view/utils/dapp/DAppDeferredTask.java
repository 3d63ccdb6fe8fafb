package io.solvotec.application.view.utils.dapp;

import io.solvotec.dappsdk.Request;

/**
 * Runs a no-argument step by kind. presenter is cast before the call, so kind 0 needs a
 * DAppCustomerPresenter and any other kind needs a DAppSolvoTecPresenter.
 */
public final class DAppDeferredTask implements io.reactivex.functions.Action {
    // selects which call run forwards to
    public final int kind;
    public final Object presenter;
    public final Request request;

    public DAppDeferredTask(Object dAppCustomerPresenter, Request request, int i) {
        this.kind = i;
        this.presenter = dAppCustomerPresenter;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DAppCustomerPresenter.onCurrentWalletTypeSuccess((DAppCustomerPresenter) this.presenter, this.request);
                return;
            default:
                DAppSolvoTecPresenter.requestKycInfoNoData((DAppSolvoTecPresenter) this.presenter, this.request);
        }
    }
}
