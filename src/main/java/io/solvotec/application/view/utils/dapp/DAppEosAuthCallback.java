/*
 * Bundles two accept routes and one subscribe route over the same three untyped fields. In accept,
 * kind 0 completes a DAppBOSPresenter signing step with a Sha256 payload and an emitted Pair. Any
 * other kind passes a String choice to DAppEOSPresenter with a Pair payload. subscribe ignores
 * kind and always runs the ETH typed-message signing with the emitter.
 */
package io.solvotec.application.view.utils.dapp;

import com.soldedex.iso.dbcore.crypt.PasswordException;
import com.soldedex.iso.dbcore.table.WalletTable;

import io.solvotec.dappsdk.Request;
import io.solvotec.jeos.crypto.digest.Sha256;

import kotlin.Pair;

public final class DAppEosAuthCallback implements io.reactivex.functions.Consumer, io.reactivex.ObservableOnSubscribe {
    public final Object payload; // digest, pair or string
    public final Object request;
    // selects which call accept forwards to
    public final int kind;
    public final Object presenter;

    /**
     * Argument order is presenter, payload, request, kind, which differs from the three-argument
     * constructor below. Swapping payload and request causes a ClassCastException when the
     * callback fires.
     */
    public DAppEosAuthCallback(final Object presenter, final Object payload, final Object request, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.payload = payload;
        this.request = request;
    }

    /**
     * This form always builds kind 1, the DAppEOSPresenter branch, with the Pair as payload.
     */
    public DAppEosAuthCallback(final DAppEOSPresenter presenter, final Request request, final Pair payload) {
        this.kind = 1;
        this.presenter = presenter;
        this.request = request;
        this.payload = payload;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0:
                DAppBOSPresenter$authenticate$1.handleSignedPair((DAppBOSPresenter) this.presenter, (Sha256) this.payload, (Request) this.request, (Pair) o);
                return;
            default:
                DAppEOSPresenter.handlePresentActionChoice((DAppEOSPresenter) this.presenter, (Request) this.request, (Pair) this.payload, (String) o);
        }
    }

    /**
     * For subscribe, presenter must hold a WalletTable, payload a String and request an
     * ETHScatterJsInterface, whatever kind was set. PasswordException thrown here goes to the
     * emitter as an error through Observable.create.
     */
    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) throws PasswordException {
        ETHScatterJsInterface$signTypedMessage$1$1$1.signTypedMessageWithPassword((WalletTable)this.presenter, (String)this.payload, (ETHScatterJsInterface)this.request, emitter);
    }
}
