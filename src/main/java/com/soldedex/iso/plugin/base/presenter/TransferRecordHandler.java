/*
 * Handles two sources of events for a BaseTransferRecordPresenter: RxJava results and load-more
 * requests from a SmartRefreshLayout. As a Consumer, kind 0 applies a coin detail response and any
 * other kind handles a load error.
 */
package com.soldedex.iso.plugin.base.presenter;

import com.soldedex.iso.netcore.api3.ApiResponse;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class TransferRecordHandler implements io.reactivex.functions.Consumer, OnLoadMoreListener {
    public final int kind;
    public final BaseTransferRecordPresenter presenter;

    public TransferRecordHandler(BaseTransferRecordPresenter baseTransferRecordPresenter, int i) {
        kind = i;
        presenter = baseTransferRecordPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                BaseTransferRecordPresenter.applyCoinDetail(presenter, (ApiResponse) obj);
                return;
            default:
                BaseTransferRecordPresenter.handleLoadError(presenter, (Throwable) obj);
                return;
        }
    }

    /**
     * Kind is not read here, so an instance of any kind forwards the refresh layout to
     * handleLoadMore and can serve as the load-more listener.
     */
    @Override
    public final void c(RefreshLayout refreshLayout) {
        BaseTransferRecordPresenter.handleLoadMore(presenter, refreshLayout);
    }
}
