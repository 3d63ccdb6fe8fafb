package com.soldedex.iso.plugin.eos.presenter;

/**
 * Both callbacks forward to static presenter methods with this presenter. accept requires a
 * Boolean item.
 */
public final class DappDetailsAdapter implements sa.r_2, xa.c_2 {
    public final DappDetailsPresenter presenter;

    public DappDetailsAdapter(DappDetailsPresenter dappDetailsPresenter) {
        this.presenter = dappDetailsPresenter;
    }

    @Override
public final void accept(Object obj) {
        DappDetailsPresenter.onCollectionLoaded(this.presenter, (Boolean) obj);
    }

    @Override
public final void subscribe(sa.q_2 observableEmitter) {
        DappDetailsPresenter.fetchDAppDetail(this.presenter, observableEmitter);
    }
}
