/*
 * Dispatches RxJava items for one DAppEOSPresenter request across seven static handlers, chosen by
 * kind. Kind 0 expects a String, kind 2 an AccountResponse and kind 4 a WalletTable. Kinds 1, 3, 5
 * and the default expect a Throwable. The same class therefore serves both the success and the
 * error side of several streams.
 */
package io.solvotec.application.view.utils.dapp;

import com.soldedex.iso.dbcore.table.WalletTable;

import io.solvotec.dappsdk.Request;
import io.solvotec.jeos.net.response.AccountResponse;

import org.json.JSONException;

public final class DAppEosMultiCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final DAppEOSPresenter presenter;
    public final Request request;

    /**
     * Any kind from 6 upward, or a negative one, lands in the default handleAccountInfoError
     * branch.
     */
    public DAppEosMultiCallback(DAppEOSPresenter dAppEOSPresenter, Request request, int i) {
        this.kind = i;
        this.presenter = dAppEOSPresenter;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        // The item is cast only in its branch. Pairing a kind with a stream of a different item
        // type throws ClassCastException at the first emission.
        switch (this.kind) {
            case 0:
                DAppEOSPresenter.handleActionSuccess(this.presenter, this.request, (String) obj);
                return;
            case 1:
                DAppEOSPresenter.handleBalanceError(this.presenter, this.request, (Throwable) obj);
                return;
            case 2:
                DAppEOSPresenter.handleCurrentAccountInfoResult(this.presenter, this.request, (AccountResponse) obj);
                return;
            case 3:
                DAppEOSPresenter.handleActionLookupError(this.presenter, this.request, (Throwable) obj);
                return;
            case 4:
                DAppEOSPresenter.handleCurrentWalletAccountResult(this.presenter, this.request, (WalletTable) obj);
                return;
            case 5:
                DAppEOSPresenter.handleWalletAccountsError(this.presenter, this.request, (Throwable) obj);
                return;
            default:
                DAppEOSPresenter.handleAccountInfoError(this.presenter, this.request, (Throwable) obj);
        }
    }
}
