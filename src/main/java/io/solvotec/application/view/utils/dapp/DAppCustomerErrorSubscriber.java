/*
 * Serves two RxJava roles, and the two fields mean different things in each. As a Consumer, it
 * hands a Throwable to DAppCustomerPresenter.onCurrentWalletTypeError. As an
 * ObservableOnSubscribe, it lets DAppSolvoTecPresenter.fetchAccountInfo drive the emitter.
 */
package io.solvotec.application.view.utils.dapp;

import com.soldedex.iso.dbcore.table.WalletTable;

import io.solvotec.dappsdk.Request;

import java.io.IOException;

public final class DAppCustomerErrorSubscriber implements io.reactivex.functions.Consumer, io.reactivex.ObservableOnSubscribe {
    public final Object presenter; // presenter or wallet table
    public final Object request; // request or string

    /**
     * The arguments decide which role works. accept needs a DAppCustomerPresenter then a Request,
     * and subscribe needs a WalletTable then a String. An instance built for one role throws
     * ClassCastException if used in the other.
     */
    public DAppCustomerErrorSubscriber(Object requestTable, Object walletTable) {
        this.presenter = requestTable;
        this.request = walletTable;
    }

    @Override
    public final void accept(Object obj) {
        DAppCustomerPresenter.onCurrentWalletTypeError((DAppCustomerPresenter) this.presenter, (Request) this.request, (Throwable) obj);
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter)
            throws IOException {
        // Any IOException thrown here leaves subscribe, and Observable.create routes it to the
        // emitter as an error.
        DAppSolvoTecPresenter.fetchAccountInfo((WalletTable) this.presenter, (String) this.request, emitter);
    }
}
