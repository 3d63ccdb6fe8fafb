package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.netcore.bean.DAppDetail;

/**
 * accept handles a loaded DAppDetail and subscribe starts the comment deletion request. Both
 * forward to the presenter's own methods.
 */
public final class DappDetailAdapter implements io.reactivex.functions.Consumer, io.reactivex.ObservableOnSubscribe {
    public final DappDetailsPresenter presenter;

    public DappDetailAdapter(DappDetailsPresenter dappDetailsPresenter) {
        this.presenter = dappDetailsPresenter;
    }

    @Override
public final void accept(Object obj) {
        this.presenter.onDappDetailsSuccess((DAppDetail) obj);
    }

    @Override
public final void subscribe(io.reactivex.ObservableEmitter observableEmitter) {
        this.presenter.delCommentRequest(observableEmitter);
    }
}
