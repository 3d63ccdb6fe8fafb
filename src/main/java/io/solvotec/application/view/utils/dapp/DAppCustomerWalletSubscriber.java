/*
 * Acts either as a Consumer that hands a WalletTable to
 * DAppCustomerPresenter.onWalletAccountSuccess, or as an ObservableOnSubscribe that runs
 * DAppSolvoTecPresenter.queryWalletForVote with the emitter.
 */
package io.solvotec.application.view.utils.dapp;

import com.soldedex.iso.dbcore.table.WalletTable;

import io.solvotec.dappsdk.Request;

public final class DAppCustomerWalletSubscriber implements io.reactivex.functions.Consumer, io.reactivex.ObservableOnSubscribe {
    public final Object presenter; // presenter or string
    public final Object request; // request or string

    /**
     * accept needs a DAppCustomerPresenter and a Request here, while subscribe needs two Strings.
     * The wrong shape for the role in use throws ClassCastException.
     */
    public DAppCustomerWalletSubscriber(Object requestTable, Object request) {
        this.presenter = requestTable;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) {
        DAppCustomerPresenter.onWalletAccountSuccess((DAppCustomerPresenter) this.presenter, (Request) this.request, (WalletTable) obj);
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        DAppSolvoTecPresenter.queryWalletForVote((String) this.presenter, (String) this.request, emitter);
    }
}
