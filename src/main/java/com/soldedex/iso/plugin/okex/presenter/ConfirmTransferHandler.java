/*
 * Consumes either errors or Integer status values from the transfer confirmation streams and
 * forwards them to one of two callbacks picked by an int fixed at construction.
 */
package com.soldedex.iso.plugin.okex.presenter;

public final class ConfirmTransferHandler implements io.reactivex.functions.Consumer {
    // Selects which callback this instance forwards to.
    public final int type;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferHandler(ConfirmTransferPresenter confirmTransferPresenter, int i) {
        this.type = i;
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 takes the error path; every other value treats obj as an Integer status.
        switch (this.type) {
            case 0:
                ConfirmTransferPresenter$onBindView$3$1.onError(this.presenter, (Throwable) obj);
                return;
            default:
                ConfirmTransferPresenter$onBindView$3$1.onStatus(this.presenter, (Integer) obj);
                return;
        }
    }
}
