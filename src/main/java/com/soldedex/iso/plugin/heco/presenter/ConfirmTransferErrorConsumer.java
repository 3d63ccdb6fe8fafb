/*
 * Routes errors and record navigation from the presenter's Rx chains to static handlers, choosing
 * the handler by the kind fixed at construction.
 */
package com.soldedex.iso.plugin.heco.presenter;

import io.reactivex.functions.Consumer;

/**
 * {@link ConfirmTransferPresenter} 内 Rx 链上的错误与结果回调，按 {@code kind} 分派。
 */
public final class ConfirmTransferErrorConsumer implements Consumer {

    public final int kind;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferErrorConsumer(ConfirmTransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        // Kind 0 casts the value to Throwable for onTransferError; any other kind casts it to
        // Integer and passes it to navigateRecord.
        switch (kind) {
            case 0:
                ConfirmTransferPresenter$onBindView$3$1.onTransferError(this.presenter, (Throwable) o);
                break;
            default:
                ConfirmTransferPresenter$onBindView$3$1.navigateRecord(presenter, (Integer) o);
                break;
        }
    }
}
