/*
 * Consumer tied to a btc TransferRecordPresenter. In mode 0 it passes a Throwable to
 * handleRecordsError; in any other mode it passes a String result to onResultLoaded.
 */
package com.soldedex.iso.plugin.btc.presenter;

import io.reactivex.functions.Consumer;

public final class TransferRecordErrorConsumer
    implements Consumer {

    public final TransferRecordPresenter presenter;

    public final int mode;

    public TransferRecordErrorConsumer(TransferRecordPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0: {
                TransferRecordPresenter.handleRecordsError(presenter, (Throwable) obj);
                break;
            }
            default: {
                // A Throwable arriving at an instance with a non-zero mode fails this String cast.
                TransferRecordPresenter.onResultLoaded(presenter, (String) obj);
                break;
            }
        }
    }
}
