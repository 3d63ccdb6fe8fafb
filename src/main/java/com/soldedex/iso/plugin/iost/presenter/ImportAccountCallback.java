/*
 * One object serves as both the source and the consumer of an Observable of ImportAccountPresenter
 * dialog results, forwarding each call with the stored presenter.
 */
package com.soldedex.iso.plugin.iost.presenter;

import kotlin.Pair;

import io.reactivex.ObservableOnSubscribe;

public final class ImportAccountCallback implements ObservableOnSubscribe, io.reactivex.functions.Consumer {
    public final ImportAccountPresenter presenter;

    public ImportAccountCallback(ImportAccountPresenter importAccountPresenter) {
        this.presenter = importAccountPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Elements must be kotlin.Pair; any other type throws ClassCastException.
        ImportAccountPresenter.handleDialogResult(this.presenter, (Pair) obj);
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        ImportAccountPresenter.subscribeDialogResults(this.presenter, emitter);
    }
}
