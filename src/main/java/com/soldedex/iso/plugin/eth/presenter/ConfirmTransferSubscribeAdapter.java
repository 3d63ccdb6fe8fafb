/*
 * Supplies the source side of the confirm-transfer streams. RxJava calls subscribe once per
 * subscriber with a fresh emitter, and this adapter passes that emitter to the presenter code that
 * produces the items.
 */
package com.soldedex.iso.plugin.eth.presenter;

import java.io.IOException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * One adapter serves two subscribe overloads. The h_2 overload ignores kind and always sends, so
 * kind only steers the ObservableEmitter overload.
 */
public final class ConfirmTransferSubscribeAdapter implements ObservableOnSubscribe, io.reactivex.FlowableOnSubscribe {
    public final int kind;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferSubscribeAdapter(ConfirmTransferPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) throws IOException, org.web3j.crypto.CipherException {
        ConfirmTransferPresenter$onBindView$3$1.subscribeSend(this.presenter, emitter);
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // Kind 0 starts the transfer stream; any other kind starts the result stream.
        switch (this.kind) {
            case 0:
                ConfirmTransferPresenter.subscribeTransfer(this.presenter, observableEmitter);
                return;
            default:
                ConfirmTransferPresenter$onBindView$3$1.subscribeResult(this.presenter, observableEmitter);
                return;
        }
    }
}
