/*
 * Consumes items for a TransferPresenter, choosing the handler by kind. Kind 0 passes a Boolean to
 * updateAddressNotActiveTips, and kind 1 passes a Throwable to applyBalanceError. Any other kind
 * passes a Throwable to the edit-account change error logger.
 */
package com.soldedex.iso.plugin.tron.presenter;

import io.reactivex.functions.Consumer;

public final class TransferErrorConsumer implements Consumer {
    /**
     * Also decides the cast applied to each item: Boolean for 0, Throwable otherwise.
     */
    public final int kind;
    public final TransferPresenter presenter;

    public TransferErrorConsumer(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                TransferPresenter.updateAddressNotActiveTips(this.presenter, (Boolean) obj);
                return;
            case 1:
                TransferPresenter.applyBalanceError(this.presenter, (Throwable) obj);
                return;
            default:
                TransferPresenter$addEditAccountChangedListener$1.logEditAccountChangeError(this.presenter, (Throwable) obj);
                return;
        }
    }
}
