/*
 * Forwards RxJava items for one DAppBOSPresenter request to account, wallet and action handlers,
 * selected by kind. Kind 0 expects an AccountResponse, kind 1 a WalletTable, and kinds 2 and 3 a
 * Throwable. Any other kind expects a String and goes to handleActionSuccess. Each call receives
 * the captured presenter and request alongside the item.
 */
package io.solvotec.application.view.utils.dapp;

import com.soldedex.iso.dbcore.table.WalletTable;

import io.solvotec.dappsdk.Request;
import io.solvotec.jeos.net.response.AccountResponse;

import org.json.JSONException;

public final class DAppBosResponseCallback implements io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final DAppBOSPresenter presenter;
    public final Request request;

    /**
     * This two-argument form always builds kind 1, the wallet branch. It takes request before
     * presenter, the reverse of the three-argument constructor.
     */
    public DAppBosResponseCallback(final Request request, final DAppBOSPresenter dAppBOSPresenter) {
        this.kind = 1;
        this.presenter = dAppBOSPresenter;
        this.request = request;
    }

    public DAppBosResponseCallback(DAppBOSPresenter dAppBOSPresenter, Request request, int i) {
        this.kind = i;
        this.presenter = dAppBOSPresenter;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        switch (this.kind) {
            case 0:
                DAppBOSPresenter.handleCurrentAccountInfoResult(this.presenter, this.request, (AccountResponse) obj);
                return;
            case 1:
                // This is the one branch that passes request before presenter, matching the
                // parameter order of fetchBalanceForCurrentWallet.
                DAppBOSPresenter.fetchBalanceForCurrentWallet((Request)this.request, (DAppBOSPresenter)this.presenter, (WalletTable)obj);
                return;
            case 2:
                DAppBOSPresenter.handleCurrentAccountInfoError(this.presenter, this.request, (Throwable) obj);
                return;
            case 3:
                DAppBOSPresenter.handleCurrentWalletAccountError(this.presenter, this.request, (Throwable) obj);
                return;
            // Kind 4 and every value not listed above arrive here, and the item must then be a
            // String.
            default:
                DAppBOSPresenter.handleActionSuccess(this.presenter, this.request, (String) obj);
        }
    }
}
