/*
 * Sends transfer record results to a BaseTransferRecordPresenter. Kind 0 applies a Pair of block
 * number and nonce, kind 1 a transfer record response, and any other kind logs the Throwable as an
 * error.
 */
package com.soldedex.iso.plugin.base.presenter;

import com.soldedex.iso.netcore.api3.ApiResponse;

import kotlin.Pair;

public final class TransferRecordResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final BaseTransferRecordPresenter presenter;

    public TransferRecordResultConsumer(BaseTransferRecordPresenter baseTransferRecordPresenter, int i) {
        kind = i;
        presenter = baseTransferRecordPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Only the raw Pair type is checked by the cast; its element types are not, so a wrong
        // payload fails later inside the presenter.
        switch (kind) {
            case 0:
                BaseTransferRecordPresenter.applyBlockNumberAndNonce(presenter, (Pair) obj);
                return;
            case 1:
                BaseTransferRecordPresenter.applyTransferRecords(presenter, (ApiResponse) obj);
                return;
            default:
                BaseTransferRecordPresenter.logTransferRecordError(presenter, (Throwable) obj);
                return;
        }
    }
}
