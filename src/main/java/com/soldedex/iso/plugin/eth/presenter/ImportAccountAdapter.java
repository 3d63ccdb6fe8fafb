/*
 * Bridges the account-import presenter to RxJava from both ends. subscribe feeds the emitter to
 * the presenter's import producer, and accept takes each emitted kotlin Pair and hands it back to
 * the presenter.
 */
package com.soldedex.iso.plugin.eth.presenter;

import kotlin.Pair;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ImportAccountAdapter implements ObservableOnSubscribe, io.reactivex.functions.Consumer {
    public final ImportAccountPresenter presenter;

    public ImportAccountAdapter(ImportAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ImportAccountPresenter.onPairLoaded(this.presenter, (Pair) obj);
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        ImportAccountPresenter.subscribeImport(this.presenter, observableEmitter);
    }
}
