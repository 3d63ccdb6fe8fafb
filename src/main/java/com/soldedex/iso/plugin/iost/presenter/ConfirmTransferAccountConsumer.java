/*
 * Lets one iost ConfirmTransferPresenter be passed to three RxJava slots. It consumes transfer
 * results, filters Integer token ids through the view-liveness check, and supplies the
 * wallet-loading body of an Observable.create source.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * {@link ConfirmTransferPresenter} 内 Rx 链上的消费、过滤与订阅回调。
 */
public final class ConfirmTransferAccountConsumer implements Consumer, Predicate, ObservableOnSubscribe {

    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferAccountConsumer(ConfirmTransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object it) {
        ConfirmTransferPresenter.getTransferAccountsOnResult(this.presenter, (TransferAccountsReturnBean) it);
    }

    /**
     * Emits nothing itself. The emitter goes to initWalletFinishSubscribe, so sending items and
     * completion depends on that method.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ConfirmTransferPresenter.initWalletFinishSubscribe(this.presenter, emitter);
    }

    @Override
    public final boolean test(Object obj) {
        return ConfirmTransferPresenter.isViewAliveForTokenId(this.presenter, (Integer) obj);
    }
}
