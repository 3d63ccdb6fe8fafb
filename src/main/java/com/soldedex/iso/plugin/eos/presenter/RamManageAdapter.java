/*
 * Gives the RAM presenter four callbacks in one object: a filter, a consumer, a mapper and a
 * SmartRefresh refresh listener; only accept looks at mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.netcore.api3.ApiResponse;

import io.solvotec.jeos.net.response.AccountResponse;
import io.solvotec.jeos.net.response.TableRowsResponse;

public final class RamManageAdapter implements io.reactivex.functions.Predicate, io.reactivex.functions.Consumer, io.reactivex.functions.Function, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public final int mode;
    public final RamManagePresenter presenter;

    public RamManageAdapter(RamManagePresenter ramManagePresenter, int mode) {
        this.mode = mode;
        this.presenter = ramManagePresenter;
    }

    @Override
public final void accept(Object obj) {
        // Mode 1 sends a Throwable to onResourceGroupError; 0 and any other value send a
        // TableRowsResponse to onRamMarketResponse.
        switch (this.mode) {
            case 1:
                RamManagePresenter.onResourceGroupError(this.presenter, (Throwable) obj);
                return;
            default:
                RamManagePresenter.onRamMarketResponse(this.presenter, (TableRowsResponse) obj);
                return;
        }
    }

    @Override
public final Object apply(Object obj) {
        return RamManagePresenter.parseBalanceResponse(this.presenter, (ApiResponse) obj);
    }

    @Override
    public final void i(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        RamManagePresenter.refreshWallet(this.presenter, refreshLayout);
    }

    @Override
public final boolean test(Object obj) {
        // Every instance tests an AccountResponse the same way, whatever its mode.
        return RamManagePresenter.isVoteViewActive(this.presenter, (AccountResponse) obj);
    }
}
