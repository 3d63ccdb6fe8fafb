/*
 * Pairs an Observable.create body with a filter for the iost ConfirmTransferPresenter. subscribe
 * hands the emitter to the token-saving step, and test gates TransferAccountsReturnBean results on
 * view liveness.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;

/**
 * {@link ConfirmTransferPresenter} 内 Rx 链上的订阅与过滤回调；逻辑由
 * {@link ConfirmTransferPresenter#getTransferAccountsSaveToken} /
 * {@link ConfirmTransferPresenter#isViewAliveForTransferResult} 承载。
 */
public final class ConfirmTransferAccountSubscriber implements Predicate, ObservableOnSubscribe {

    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferAccountSubscriber(ConfirmTransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ConfirmTransferPresenter.getTransferAccountsSaveToken(presenter, emitter);
    }

    /**
     * With no kind field, every instance behaves the same, so one instance can serve as both the
     * source and the filter of a chain.
     */
    @Override
    public final boolean test(Object o) {
        return ConfirmTransferPresenter.isViewAliveForTransferResult(
                this.presenter,
                (TransferAccountsReturnBean) o
        );
    }
}
