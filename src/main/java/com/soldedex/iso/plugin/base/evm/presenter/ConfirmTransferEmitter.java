/*
 * Lets a ConfirmTransferPresenter fill two RxJava roles. As a Predicate it forwards an Integer to
 * isTokenIdViewAlive, and as a FlowableOnSubscribe it hands the emitter to sendTransfer. It stores
 * only the presenter and adds no logic of its own.
 */
package com.soldedex.iso.plugin.base.evm.presenter;

import java.io.IOException;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Predicate;

public final class ConfirmTransferEmitter implements Predicate, FlowableOnSubscribe {
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferEmitter(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        // The cast means an item that is not an Integer fails with ClassCastException inside the
        // stream.
        return ConfirmTransferPresenter$initWalletFinish$3$1.isTokenIdViewAlive(this.presenter, (Integer) obj);
    }

    /**
     * IOException and org.web3j.crypto.CipherException thrown by sendTransfer pass straight through to the caller.
     */
    @Override
    public final void subscribe(FlowableEmitter emitter) throws IOException, org.web3j.crypto.CipherException {
        ConfirmTransferPresenter$initWalletFinish$3$1.sendTransfer(this.presenter, emitter);
    }
}
