/*
 * Supplies stateless RxJava callbacks as shared singletons, since no instance holds a presenter.
 * As a Consumer it sends a Throwable to ConfirmTransferPresenter for kind 0 and to
 * ImportTronAccountPresenter.reportWriteDatabaseError for every other kind. As a Flowable source
 * it always runs TransferPresenter.queryWalletPublicKeys, and as an Observable source it always
 * runs TransferRecordPresenter.subscribeContactCount.
 */
package com.soldedex.iso.plugin.tron.presenter;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;

public final class PresenterDispatcher implements Consumer, FlowableOnSubscribe, ObservableOnSubscribe {
    public static final PresenterDispatcher confirmTransferErrorHandler = new PresenterDispatcher(0);
    /**
     * Kinds 1, 2 and 3 all take the default accept branch, so any of these three used as a
     * Consumer reports through reportWriteDatabaseError; both subscribe methods ignore kind
     * entirely.
     */
    public static final PresenterDispatcher importAccountErrorHandler = new PresenterDispatcher(1);
    public static final PresenterDispatcher transferSubscriber = new PresenterDispatcher(2);
    public static final PresenterDispatcher importAccountSubscriber = new PresenterDispatcher(3);
    public final int kind;

    public PresenterDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ConfirmTransferPresenter.onTransferSuccessError((Throwable) obj);
                return;
            default:
                ImportTronAccountPresenter.reportWriteDatabaseError((Throwable) obj);
                return;
        }
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        TransferPresenter.queryWalletPublicKeys(emitter);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        TransferRecordPresenter.subscribeContactCount(emitter);
    }
}
