/*
 * Sends errors from TransferPresenter streams to one of two handlers, chosen by an int fixed at
 * construction.
 */
package com.soldedex.iso.plugin.okex.presenter;

public final class TransferErrorHandler implements io.reactivex.functions.Consumer {
    // Selects which error callback this instance forwards to.
    public final int type;
    public final TransferPresenter presenter;

    public TransferErrorHandler(TransferPresenter transferPresenter, int i) {
        this.type = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 reaches onViewModelError; any other value goes to the account-change listener's
        // error handler. obj is cast to Throwable in both cases.
        switch (this.type) {
            case 0:
                TransferPresenter.onViewModelError(this.presenter, (Throwable) obj);
                return;
            default:
                TransferPresenter$addEditAccountChangedListener$1.onError(this.presenter, (Throwable) obj);
                return;
        }
    }
}
