/*
 * Handles outcomes of the account-import stream for its presenter. Kind 0 receives kotlin Pair
 * results and any other kind receives a Throwable, so one class can act as both the item callback
 * and the error callback.
 */
package com.soldedex.iso.plugin.eth.presenter;

import kotlin.Pair;

public final class ImportAccountConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final ImportAccountPresenter presenter;

    public ImportAccountConsumer(ImportAccountPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ImportAccountPresenter.onPairImported(this.presenter, (Pair) obj);
                return;
            default:
                ImportAccountPresenter.onImportError(this.presenter, (Throwable) obj);
                return;
        }
    }
}
