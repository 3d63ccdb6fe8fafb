/*
 * Lets a ConfirmTransferPresenter act as an ObservableOnSubscribe, which passes the emitter to
 * getOrInsertTokenId, and as an error Consumer, which passes the Throwable to onPasswordError.
 */
package com.soldedex.iso.plugin.base.evm.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public final class ConfirmTransferWalletFinishHandler implements ObservableOnSubscribe, Consumer {
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferWalletFinishHandler(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        ConfirmTransferPresenter$initWalletFinish$3$1.getOrInsertTokenId(this.presenter, observableEmitter);
    }

    @Override
    public final void accept(Object obj) {
        // The item is cast to Throwable, so this Consumer fits an error callback; an item that is
        // not a Throwable raises ClassCastException.
        ConfirmTransferPresenter$initWalletFinish$3$1.onPasswordError(this.presenter, (Throwable) obj);
    }
}
