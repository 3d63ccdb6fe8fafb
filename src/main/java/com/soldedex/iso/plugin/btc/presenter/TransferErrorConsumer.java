/*
 * Consumer for a btc TransferPresenter that handles two item types by mode. Mode 0 treats the item
 * as a Throwable and logs it; any other mode treats it as a List passed to onListLoaded.
 */
package com.soldedex.iso.plugin.btc.presenter;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class TransferErrorConsumer
    implements Consumer {

    public final TransferPresenter presenter;

    public final int mode;

    public TransferErrorConsumer(TransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0: {
                TransferPresenter.logError(presenter, (Throwable) obj);
                break;
            }
            default: {
                // Non-zero modes need a List stream; a Throwable arriving here fails the cast.
                TransferPresenter.onListLoaded(presenter, (List) obj);
                break;
            }
        }
    }
}
