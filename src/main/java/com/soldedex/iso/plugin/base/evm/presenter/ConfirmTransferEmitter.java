package com.soldedex.iso.plugin.base.evm.presenter;

import java.io.IOException;

import sa.h_2;
import sa.i_2;
import xa.f_2;

public final class ConfirmTransferEmitter implements f_2, i_2 {
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferEmitter(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    /**
     * The value must be an Integer, and anything else fails the cast.
     */
    @Override
    public final boolean test(Object obj) {
        return ConfirmTransferPresenter$initWalletFinish$3$1.isTokenIdViewAlive(this.presenter, (Integer) obj);
    }

    /**
     * IOException and u5.a_2 thrown by sendTransfer pass straight through to the caller.
     */
    @Override
    public final void subscribe(h_2 emitter) throws IOException, u5.a_2 {
        ConfirmTransferPresenter$initWalletFinish$3$1.sendTransfer(this.presenter, emitter);
    }
}
