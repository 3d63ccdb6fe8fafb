/*
 * Implements both a Flowable and an Observable source for ConfirmTransferPresenter. The two
 * subscribe overloads differ only by emitter type, so the create method the object is passed to
 * decides which one runs.
 */
package com.soldedex.iso.plugin.okex.presenter;

import java.io.IOException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ConfirmTransferSubscriber implements ObservableOnSubscribe, io.reactivex.FlowableOnSubscribe {
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferSubscriber(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) throws IOException, org.web3j.crypto.CipherException {
        ConfirmTransferPresenter$onBindView$3$1.emitTransfer(this.presenter, emitter);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ConfirmTransferPresenter.emitWallet(this.presenter, emitter);
    }
}
