/*
 * Serves as both the Observable source and the error consumer for one ConfirmTransferPresenter.
 * subscribe lets queryWallet fill the emitter, and accept sends each Throwable to onPasswordError.
 */
package com.soldedex.iso.plugin.polygon.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public final class PolygonConfirmTransferSubscriber implements ObservableOnSubscribe, Consumer {
    public final ConfirmTransferPresenter presenter;

    public PolygonConfirmTransferSubscriber(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter$onBindView$3$1.onPasswordError(this.presenter, (Throwable) obj);
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // There is no kind switch here; every subscription runs queryWallet with the emitter
        // RxJava supplies.
        ConfirmTransferPresenter.queryWallet(this.presenter, observableEmitter);
    }
}
