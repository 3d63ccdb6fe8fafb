/*
 * Passes errors from ImportAccountPresenter streams to one of two handlers, picked by an int fixed
 * at construction.
 */
package com.soldedex.iso.plugin.iost.presenter;

public final class ImportAccountErrorHandler implements io.reactivex.functions.Consumer {
    // Selects which error callback this instance forwards to.
    public final int type;
    public final ImportAccountPresenter presenter;

    public ImportAccountErrorHandler(ImportAccountPresenter importAccountPresenter, int i) {
        this.type = i;
        this.presenter = importAccountPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 reaches onSubscribeError and every other value goes to onDialogResultError; obj
        // is cast to Throwable in both cases.
        switch (this.type) {
            case 0:
                ImportAccountPresenter.onSubscribeError(this.presenter, (Throwable) obj);
                return;
            default:
                ImportAccountPresenter.onDialogResultError(this.presenter, (Throwable) obj);
                return;
        }
    }
}
