package com.soldedex.iso.plugin.eos.presenter;

/**
 * Both callbacks forward to static presenter methods with this presenter. accept requires a
 * Boolean item.
 */
public final class DappDetailsAdapter implements io.reactivex.ObservableOnSubscribe, io.reactivex.functions.Consumer {
    public final DappDetailsPresenter presenter;

    public DappDetailsAdapter(DappDetailsPresenter dappDetailsPresenter) {
        this.presenter = dappDetailsPresenter;
    }

    @Override
public final void accept(Object obj) {
        DappDetailsPresenter.onCollectionLoaded(this.presenter, (Boolean) obj);
    }

    @Override
public final void subscribe(io.reactivex.ObservableEmitter observableEmitter) {
        DappDetailsPresenter.fetchDAppDetail(this.presenter, observableEmitter);
    }
}
