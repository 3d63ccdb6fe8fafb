/*
 * Passes stream items for one DAppTronPresenter request to an address handler or an RPC-URL error
 * handler. Kind 0 expects a WalletTable, and any other kind expects a Throwable.
 */
package io.solvotec.application.view.utils.dapp;

import com.soldedex.iso.dbcore.table.WalletTable;

import io.solvotec.dappsdk.Request;

public final class DAppTronWalletCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final DAppTronPresenter presenter;
    public final Request request;

    public DAppTronWalletCallback(DAppTronPresenter dAppTronPresenter, Request request, int i) {
        this.kind = i;
        this.presenter = dAppTronPresenter;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) {
        // The item is cast only in its branch. A WalletTable stream given a nonzero kind fails
        // with ClassCastException.
        switch (this.kind) {
            case 0:
                DAppTronPresenter.reportTronAddress(this.presenter, this.request, (WalletTable) obj);
                return;
            default:
                DAppTronPresenter.reportTronRpcUrlError(this.presenter, this.request, (Throwable) obj);
                return;
        }
    }
}
