/*
 * Receives Throwables from RxJava error callbacks and forwards them to TransferPresenter code,
 * with the target chosen by the constructor's kind.
 */
package com.soldedex.iso.plugin.optimism.presenter;

import io.reactivex.functions.Consumer;

public final class TransferErrorHandler implements Consumer {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferErrorHandler(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 reports through onLoadError. Any other kind goes to hideHistoryOnError on
        // TransferPresenter$addEditAccountChangedListener$1. A non-Throwable item would fail the
        // cast.
        switch (this.kind) {
            case 0:
                TransferPresenter.onLoadError(this.presenter, (Throwable) obj);
                return;
            default:
                TransferPresenter$addEditAccountChangedListener$1.hideHistoryOnError(this.presenter, (Throwable) obj);
                return;
        }
    }
}
