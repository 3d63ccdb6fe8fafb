/*
 * Starts a signing Observable by handing a label, a target, a memo and the emitter to one of three
 * static signers. Kinds 0 and 1 sign for a DAppBOSPresenter request, one as a digest and one with
 * a password. Kind 2 signs wallet data for ScatterJsInterface. PasswordException from a signer
 * reaches the emitter as an error through Observable.create.
 */
package io.solvotec.application.view.utils.dapp;

import com.soldedex.iso.dbcore.crypt.PasswordException;
import com.soldedex.iso.dbcore.table.WalletDataTable;

import io.solvotec.dappsdk.Request;

public final class DAppSubscribeAuthenticator implements io.reactivex.ObservableOnSubscribe {
    public final String label;
    // selects which call subscribe forwards to
    public final int kind;
    public final Object target; // request or wallet data
    public final String memo;
    public final Object presenter; // presenter or js instance

    /**
     * The caller must pass kind 0 or 1. Any higher value sends subscribe to the default branch,
     * which casts the DAppBOSPresenter to ScatterJsInterface and throws ClassCastException.
     */
    public DAppSubscribeAuthenticator(String str, DAppBOSPresenter dAppBOSPresenter, Request request, String str2, int i) {
        this.kind = i;
        this.label = str;
        this.presenter = dAppBOSPresenter;
        this.target = request;
        this.memo = str2;
    }

    /**
     * This form always builds kind 2. Its label is the second argument, whereas the BOS
     * constructor takes it first.
     */
    public DAppSubscribeAuthenticator(ScatterJsInterface scatterJsInterface, String str, WalletDataTable walletDataTable, String str2) {
        this.kind = 2;
        this.presenter = scatterJsInterface;
        this.label = str;
        this.target = walletDataTable;
        this.memo = str2;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) throws PasswordException {
        switch (this.kind) {
            case 0:
                DAppBOSPresenter$authenticate$1.signDigest(this.label, (DAppBOSPresenter) this.presenter, (Request) this.target, this.memo, emitter);
                return;
            case 1:
                DAppBOSPresenter.signWithPassword(this.label, (DAppBOSPresenter)this.presenter, (Request)this.target, this.memo, emitter);
                return;
            default:
                // Unlike the two cases above, presenter is passed before label here.
                ScatterJsInterface.signWithWalletData((ScatterJsInterface) this.presenter, this.label, (WalletDataTable)this.target, this.memo, emitter);
        }
    }
}
