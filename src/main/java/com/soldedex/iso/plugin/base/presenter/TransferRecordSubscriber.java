package com.soldedex.iso.plugin.base.presenter;

/**
 * Bound to one presenter, it serves both the refresh callback and the subscription, and forwards
 * each argument unchanged.
 */
public final class TransferRecordSubscriber implements o9.d, sa.r_2 {
    public final BaseTransferRecordPresenter presenter;

    public TransferRecordSubscriber(BaseTransferRecordPresenter baseTransferRecordPresenter) {
        presenter = baseTransferRecordPresenter;
    }

    @Override
    public final void i(i9.h_2 refreshLayout) {
        BaseTransferRecordPresenter.handleRefresh(presenter, refreshLayout);
    }

    @Override
    public final void subscribe(sa.q_2 emitter) {
        BaseTransferRecordPresenter.loadInitialWallet(presenter, emitter);
    }
}
