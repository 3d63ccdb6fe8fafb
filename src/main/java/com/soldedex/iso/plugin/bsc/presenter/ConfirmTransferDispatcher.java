/*
 * Serves as both an Observable source and an error consumer for a ConfirmTransferPresenter, with
 * the int given at construction choosing which static helper gets the call. Mode 0 makes subscribe
 * emit through ConfirmTransferPresenter.emitWallet; any other mode routes to emitTokenId.
 */
package com.soldedex.iso.plugin.bsc.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public final class ConfirmTransferDispatcher
    implements ObservableOnSubscribe, Consumer {

    /**
     * Selects the branch in subscribe only; accept runs the same handler for every value because
     * its switch has nothing but a default case.
     */
    public final int mode;

    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferDispatcher(ConfirmTransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            default: {
                // Every mode lands here, so the incoming object must be a Throwable or the cast
                // fails.
                ConfirmTransferPresenter$onBindView$3$1.handle(presenter, (Throwable) obj);
                break;
            }
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (mode) {
            case 0: {
                ConfirmTransferPresenter.emitWallet(presenter, emitter);
                break;
            }
            default: {
                ConfirmTransferPresenter$onBindView$3$1.emitTokenId(presenter, emitter);
                break;
            }
        }
    }
}
