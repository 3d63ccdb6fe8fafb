/*
 * Without any mode, one object both consumes Throwables through onBalanceError and, as a Flowable
 * source, passes each subscriber's emitter to queryWallet2.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class TransferErrorSubscriptionAdapter implements io.reactivex.functions.Consumer, io.reactivex.FlowableOnSubscribe {
    public final TransferPresenter presenter;

    public TransferErrorSubscriptionAdapter(TransferPresenter transferPresenter) {
        this.presenter = transferPresenter;
    }

    @Override
public final void accept(Object obj) {
        TransferPresenter.onBalanceError(this.presenter, (Throwable) obj);
    }

    @Override
public final void subscribe(io.reactivex.FlowableEmitter emitter) {
        TransferPresenter.queryWallet2(this.presenter, emitter);
    }
}
