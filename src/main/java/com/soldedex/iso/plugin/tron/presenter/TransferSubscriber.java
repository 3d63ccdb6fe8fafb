/*
 * Acts as a Flowable source for a TransferPresenter, handing the emitter to queryWalletTokens when
 * kind is 0 and to queryBalance for any other kind, so the presenter method does all the emitting.
 */
package com.soldedex.iso.plugin.tron.presenter;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class TransferSubscriber implements FlowableOnSubscribe {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferSubscriber(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        switch (this.kind) {
            case 0:
                TransferPresenter.queryWalletTokens(this.presenter, emitter);
                return;
            default:
                TransferPresenter.queryBalance(this.presenter, emitter);
                return;
        }
    }
}
