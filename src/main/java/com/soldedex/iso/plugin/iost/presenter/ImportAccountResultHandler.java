/*
 * Delivers data or errors from ImportAccountPresenter streams to one of three presenter callbacks
 * chosen by an int fixed at construction.
 */
package com.soldedex.iso.plugin.iost.presenter;

import kotlin.Pair;

public final class ImportAccountResultHandler implements io.reactivex.functions.Consumer {
    // Selects which result callback this instance forwards to.
    public final int type;
    public final ImportAccountPresenter presenter;

    public ImportAccountResultHandler(ImportAccountPresenter importAccountPresenter, int i) {
        this.type = i;
        this.presenter = importAccountPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // 0 expects an Integer, 1 a Throwable and any other value a kotlin.Pair. If the stream
        // emits another type, the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                ImportAccountPresenter.onDefaultNameData(this.presenter, (Integer) obj);
                return;
            case 1:
                ImportAccountPresenter.onDefaultNameDataError(this.presenter, (Throwable) obj);
                return;
            default:
                ImportAccountPresenter.handleImportResult(this.presenter, (Pair) obj);
                return;
        }
    }
}
