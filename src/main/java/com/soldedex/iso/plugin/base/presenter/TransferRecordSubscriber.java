/*
 * Bridges refresh and data loading for a BaseTransferRecordPresenter. A pull-to-refresh gesture
 * passes the layout to handleRefresh, and an Observable created from this source lets the
 * presenter load the initial wallet and emit through the given emitter.
 */
package com.soldedex.iso.plugin.base.presenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class TransferRecordSubscriber implements com.scwang.smartrefresh.layout.listener.OnRefreshListener, io.reactivex.ObservableOnSubscribe {
    public final BaseTransferRecordPresenter presenter;

    public TransferRecordSubscriber(BaseTransferRecordPresenter baseTransferRecordPresenter) {
        presenter = baseTransferRecordPresenter;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        BaseTransferRecordPresenter.handleRefresh(presenter, refreshLayout);
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        // Runs on each subscription, so every new subscriber triggers a fresh wallet load.
        BaseTransferRecordPresenter.loadInitialWallet(presenter, emitter);
    }
}
