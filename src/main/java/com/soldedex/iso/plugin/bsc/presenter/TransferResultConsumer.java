/*
 * Consumer for a TransferPresenter whose mode decides how the incoming object is read. Mode 0
 * treats it as a String and passes it to onBalanceLoaded; every other mode treats it as a
 * Throwable for onHistoryError.
 */
package com.soldedex.iso.plugin.bsc.presenter;

import io.reactivex.functions.Consumer;

public final class TransferResultConsumer
    implements Consumer {

    public final TransferPresenter presenter;

    public final int mode;

    public TransferResultConsumer(TransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0: {
                TransferPresenter.onBalanceLoaded(presenter, (String) obj);
                break;
            }
            default: {
                TransferPresenter$addEditAccountChangedListener$1.onHistoryError(presenter, (Throwable) obj);
                break;
            }
        }
    }
}
