package com.soldedex.iso.plugin.base.evm.presenter;

import sa.q_2;
import sa.r_2;
import xa.c_2;

/**
 * Bound to one presenter, both callbacks forward to static helpers and pass that presenter first.
 */
public final class ConfirmTransferWalletFinishHandler implements r_2, c_2 {
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferWalletFinishHandler(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void subscribe(q_2 observableEmitter) {
        ConfirmTransferPresenter$initWalletFinish$3$1.getOrInsertTokenId(this.presenter, observableEmitter);
    }

    /**
     * The argument must be a Throwable, and anything else fails the cast with a
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter$initWalletFinish$3$1.onPasswordError(this.presenter, (Throwable) obj);
    }
}
