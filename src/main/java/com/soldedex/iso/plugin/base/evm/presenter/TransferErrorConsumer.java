/*
 * Consumes a Throwable for a TransferPresenter: type 0 hands it to onBalanceError and any other
 * type hands it to handleSearchError.
 */
package com.soldedex.iso.plugin.base.evm.presenter;

import io.reactivex.functions.Consumer;

public final class TransferErrorConsumer implements Consumer {
    public final TransferPresenter presenter;
    public final int type;

    public TransferErrorConsumer(TransferPresenter transferPresenter, int type) {
        this.type = type;
        this.presenter = transferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches cast to Throwable, so this Consumer fits a stream's error callback.
        switch (this.type) {
            case 0:
                TransferPresenter.onBalanceError(this.presenter, (Throwable) obj);
                break;
            default:
                TransferPresenter$addEditAccountChangedListener$1.handleSearchError(this.presenter, (Throwable) obj);
                break;
        }
    }
}
