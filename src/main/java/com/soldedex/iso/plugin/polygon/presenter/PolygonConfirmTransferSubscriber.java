package com.soldedex.iso.plugin.polygon.presenter;

import sa.q_2;
import sa.r_2;
import xa.c_2;

/**
 * There is no kind here: subscribe always queries the wallet, and accept always hands the
 * throwable to onPasswordError.
 */
public final class PolygonConfirmTransferSubscriber implements r_2, c_2 {
    public final ConfirmTransferPresenter presenter;

    public PolygonConfirmTransferSubscriber(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter$onBindView$3$1.onPasswordError(this.presenter, (Throwable) obj);
    }

    @Override
    public final void subscribe(q_2 observableEmitter) {
        ConfirmTransferPresenter.queryWallet(this.presenter, observableEmitter);
    }
}
