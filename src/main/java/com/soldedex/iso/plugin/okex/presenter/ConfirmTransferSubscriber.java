package com.soldedex.iso.plugin.okex.presenter;

import java.io.IOException;

import sa.q_2;
import sa.r_2;

/**
 * The two subscribe overloads are told apart by emitter type. One emits the transfer and may throw
 * IOException; the other emits the wallet.
 */
public final class ConfirmTransferSubscriber implements r_2, sa.i_2 {
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferSubscriber(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void subscribe(sa.h_2 emitter) throws IOException, u5.a_2 {
        ConfirmTransferPresenter$onBindView$3$1.emitTransfer(this.presenter, emitter);
    }

    @Override
    public final void subscribe(q_2 emitter) {
        ConfirmTransferPresenter.emitWallet(this.presenter, emitter);
    }
}
