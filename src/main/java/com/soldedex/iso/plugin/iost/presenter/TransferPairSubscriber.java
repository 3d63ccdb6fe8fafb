/*
 * Supplies the body of a Flowable.create source that delegates to emitWallet, and a filter that
 * passes a kotlin Pair to isBalanceLifecycleActive. With no kind, every instance does both in the
 * same way.
 */
package com.soldedex.iso.plugin.iost.presenter;

import kotlin.Pair;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Predicate;

/**
 * {@link TransferPresenter} 内 Rx 链上的订阅与过滤回调。
 */
public final class TransferPairSubscriber implements FlowableOnSubscribe, Predicate {

    public final TransferPresenter presenter;

    public TransferPairSubscriber(TransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        // Emits nothing itself; the emitter's signals come from emitWallet.
        TransferPresenter.emitWallet(this.presenter, emitter);
    }

    @Override
    public final boolean test(Object obj) {
        return TransferPresenter.isBalanceLifecycleActive(
                this.presenter,
                (Pair) obj
        );
    }
}
