/*
 * Forwards RxJava items for one DAppEOSPresenter request to network, transfer, account-info and
 * wallet handlers, chosen by kind. Kind 3 is the only branch that expects a WalletTable. Every
 * other branch expects a Throwable.
 */
package io.solvotec.application.view.utils.dapp;

import com.soldedex.iso.dbcore.table.WalletTable;

import io.solvotec.dappsdk.Request;

import org.json.JSONException;

public final class DAppEosResponseCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final DAppEOSPresenter presenter;
    public final Request request;

    /**
     * The two-argument form always builds kind 3 and takes request before presenter, the reverse
     * of the other constructor.
     */
    public DAppEosResponseCallback(final Request request, final DAppEOSPresenter dAppEOSPresenter) {
        this.kind = 3;
        this.presenter = dAppEOSPresenter;
        this.request = request;
    }

    public DAppEosResponseCallback(DAppEOSPresenter dAppEOSPresenter, Request request, int i) {
        this.kind = i;
        this.presenter = dAppEOSPresenter;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        switch (this.kind) {
            case 0:
                DAppEOSPresenter.handleActionNetworkError(this.presenter, this.request, (Throwable) obj);
                return;
            case 1:
                DAppEOSPresenter.handleTransferNoWallet(this.presenter, this.request, (Throwable) obj);
                return;
            case 2:
                DAppEOSPresenter.handleCurrentAccountInfoError(this.presenter, this.request, (Throwable) obj);
                return;
            case 3:
                // As in the constructor above, request comes before presenter here to match the
                // parameter order of fetchBalanceForCurrentWallet.
                DAppEOSPresenter.fetchBalanceForCurrentWallet((Request)this.request, (DAppEOSPresenter)this.presenter, (WalletTable)obj);
                return;
            // Kind 4 and every unlisted value arrive here, including negative ones.
            default:
                DAppEOSPresenter.handleCurrentWalletAccountError(this.presenter, this.request, (Throwable) obj);
        }
    }
}
