/*
 * Links one presenter to two Rx roles: subscribing an Observable built on it calls fetchDAppDetail
 * with that subscriber's emitter, and consumed items go to onCollectionLoaded.
 */
package com.soldedex.iso.plugin.eos.presenter;

/**
 * Both callbacks forward to this presenter's own methods. accept requires a
 * Boolean item.
 */
public final class DappDetailsAdapter implements io.reactivex.ObservableOnSubscribe, io.reactivex.functions.Consumer {
    public final DappDetailsPresenter presenter;

    public DappDetailsAdapter(DappDetailsPresenter dappDetailsPresenter) {
        this.presenter = dappDetailsPresenter;
    }

    @Override
public final void accept(Object obj) {
        this.presenter.onCollectionLoaded((Boolean) obj);
    }

    @Override
public final void subscribe(io.reactivex.ObservableEmitter observableEmitter) {
        // Runs for every new subscriber, so two subscribers lead to two fetchDAppDetail calls.
        this.presenter.fetchDAppDetail(observableEmitter);
    }
}
