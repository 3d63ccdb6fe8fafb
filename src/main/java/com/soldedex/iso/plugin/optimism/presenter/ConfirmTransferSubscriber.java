/*
 * Links Observable creation and error handling to ConfirmTransferPresenter. The kind given at
 * construction picks which static routine fills the emitter when an observer subscribes. Every
 * error reaching accept goes to the same password-failure handler, whatever the kind.
 */
package com.soldedex.iso.plugin.optimism.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public final class ConfirmTransferSubscriber implements ObservableOnSubscribe, Consumer {
    public final int kind;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferSubscriber(ConfirmTransferPresenter confirmTransferPresenter, int i) {
        this.kind = i;
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // Kind 0 selects queryWallet; any other value, not only 1, selects queryOrCreateTokenId,
        // so a wrong kind silently picks the token route.
        switch (this.kind) {
            case 0:
                ConfirmTransferPresenter.queryWallet(this.presenter, observableEmitter);
                return;
            default:
                ConfirmTransferPresenter$onBindView$3$1.queryOrCreateTokenId(this.presenter, observableEmitter);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        // accept ignores kind, so instances built for either subscribe route share this handler.
        ConfirmTransferPresenter$onBindView$3$1.onPasswordFailed(this.presenter, (Throwable) obj);
    }
}
