/*
 * Bridges one ImportTronAccountPresenter into RxJava. As an Observable source, subscribe hands the
 * emitter to countWalletsForDefaultName. As a Consumer, accept passes each item to
 * onPrivateKeyWalletReady.
 */
package com.soldedex.iso.plugin.tron.presenter;

import app.model.TronAccount;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;

public final class ImportTronAccountCallback implements ObservableOnSubscribe, Consumer {
    public final ImportTronAccountPresenter presenter;

    public ImportTronAccountCallback(ImportTronAccountPresenter importTronAccountPresenter) {
        this.presenter = importTronAccountPresenter;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ImportTronAccountPresenter.countWalletsForDefaultName(this.presenter, emitter);
    }

    @Override
    public final void accept(Object obj) {
        // Each item is cast to TronAccount, so any other item type throws ClassCastException here.
        ImportTronAccountPresenter.onPrivateKeyWalletReady(this.presenter, (TronAccount) obj);
    }
}
