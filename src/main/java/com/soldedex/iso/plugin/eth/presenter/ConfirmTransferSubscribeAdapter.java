package com.soldedex.iso.plugin.eth.presenter;

import java.io.IOException;

import sa.q_2;
import sa.r_2;

/**
 * One adapter serves two subscribe overloads. The h_2 overload ignores kind and always sends, so
 * kind only steers the q_2 overload.
 */
public final class ConfirmTransferSubscribeAdapter implements r_2, sa.i_2 {
    public final int kind;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferSubscribeAdapter(ConfirmTransferPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void subscribe(sa.h_2 emitter) throws IOException, u5.a_2 {
        ConfirmTransferPresenter$onBindView$3$1.subscribeSend(this.presenter, emitter);
    }

    @Override
    public final void subscribe(q_2 observableEmitter) {
        // Only 0 selects the transfer subscription. Any other value, not just 1, starts the result
        // subscription.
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
