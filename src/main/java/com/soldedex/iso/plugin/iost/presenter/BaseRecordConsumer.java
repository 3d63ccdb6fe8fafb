/*
 * Holds a presenter typed as BasePresenter and casts it per callback: accept treats it as a
 * TransferRecordPresenter, while the refresh callback treats it as a CpuNetManagePresenter.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.plugin.base.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

/**
 * 以 {@link BasePresenter} 为接收者的消费与刷新回调。
 */
public final class BaseRecordConsumer implements com.scwang.smartrefresh.layout.listener.OnRefreshListener, Consumer {

    public final BasePresenter presenter;

    public BaseRecordConsumer(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        TransferRecordPresenter.applyBalance((TransferRecordPresenter) this.presenter, (String) o);
    }

    /**
     * Overrides the refresh listener method and forwards the layout to onRefresh. The held
     * presenter must be a CpuNetManagePresenter here, or the cast throws ClassCastException.
     */
    @Override
    public final void i(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        CpuNetManagePresenter.onRefresh((CpuNetManagePresenter) this.presenter, refreshLayout);
    }
}
