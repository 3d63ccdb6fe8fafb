package com.soldedex.iso.plugin.iost.presenter;

import kotlin.Pair;

import sa.h_2;
import sa.i_2;
import xa.f_2;

/**
 * {@link TransferPresenter} 内 Rx 链上的订阅与过滤回调。
 */
public final class TransferPairSubscriber implements i_2, f_2 {

    public final TransferPresenter presenter;

    public TransferPairSubscriber(TransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void subscribe(h_2 emitter) {
        TransferPresenter.emitWallet(this.presenter, emitter);
    }

    /**
     * The item must be a kotlin Pair, and the balance lifecycle check decides whether it passes.
     */
    @Override
    public final boolean test(Object obj) {
        return TransferPresenter.isBalanceLifecycleActive(
                this.presenter,
                (Pair) obj
        );
    }
}
