/*
 * Combines a Flowable source and a Consumer for the iost TransferPresenter. subscribe ignores kind
 * and delegates to emitBalance, while accept uses kind to pick the list or the error handler.
 */
package com.soldedex.iso.plugin.iost.presenter;

import java.util.List;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

/**
 * {@link TransferPresenter} 内 Rx 链上的订阅、消费与错误回调。
 */
public final class TransferPresenterListConsumer implements Consumer, FlowableOnSubscribe {

    public final int kind;
    public final TransferPresenter presenter;

    public TransferPresenterListConsumer(TransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        // Kind 0 takes a List. Any other kind takes a Throwable for onAccountsError, so a value of
        // the wrong type fails the cast.
        switch (kind) {
            case 0:
                TransferPresenter.onTokenListLoaded(presenter, (List) o);
                break;
            default:
                TransferPresenter$addEditAccountChangedListener$1.onAccountsError(presenter, (Throwable) o);
                break;
        }
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        TransferPresenter.emitBalance(this.presenter, emitter);
    }
}
