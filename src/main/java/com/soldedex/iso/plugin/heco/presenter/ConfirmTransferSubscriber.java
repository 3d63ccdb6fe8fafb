/*
 * Supplies the body of an Observable.create source and a filter for the presenter. subscribe runs
 * the wallet or token-saving emitter logic chosen by kind, and test checks view liveness for a
 * transfer result whatever the kind.
 */
package com.soldedex.iso.plugin.heco.presenter;

import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;

/**
 * {@link ConfirmTransferPresenter} 内 Rx 链上的订阅与过滤回调，按 {@code kind} 分派。
 */
public final class ConfirmTransferSubscriber implements ObservableOnSubscribe, Predicate {

    public final int kind;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferSubscriber(ConfirmTransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Kind 0 hands the emitter to subscribeWallet and every other kind hands it to saveToken.
        // This class emits nothing itself, so signalling items and completion is left to the
        // called method.
        switch (kind) {
            case 0:
                ConfirmTransferPresenter.subscribeWallet(presenter, emitter);
                break;
            default:
                ConfirmTransferPresenter$onBindView$3$1.saveToken(presenter, emitter);
                break;
        }
    }

    @Override
    public final boolean test(Object o) {
        return ConfirmTransferPresenter$onBindView$3$1.isViewAliveForTransferResult(this.presenter,
                (TransferAccountsReturnBean) o);
    }
}
