/*
 * Serves the redeem-for-others presenter as a filter on Lists, a SmartRefresh refresh listener and
 * a consumer whose branch depends on mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.List;

public final class RedeemOthersFilterAdapter implements io.reactivex.functions.Predicate, com.scwang.smartrefresh.layout.listener.OnRefreshListener, io.reactivex.functions.Consumer {
    public final int mode;
    public final RedeemOthersPresenter presenter;

    public RedeemOthersFilterAdapter(RedeemOthersPresenter redeemOthersPresenter, int mode) {
        this.mode = mode;
        this.presenter = redeemOthersPresenter;
    }

    @Override
public final void accept(Object obj) {
        // Mode 2 receives a WalletTable for onWalletLoaded; every other mode receives a String for
        // onPasswordEntered. An item of the wrong type fails the cast.
        switch (this.mode) {
            case 2:
                RedeemOthersPresenter.onWalletLoaded(this.presenter, (WalletTable) obj);
                return;
            default:
                RedeemOthersPresenter$getRedeem$1.onPasswordEntered(this.presenter, (String) obj);
                return;
        }
    }

    @Override
    public final void i(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        RedeemOthersPresenter.onRefreshRequested(this.presenter, refreshLayout);
    }

    @Override
public final boolean test(Object obj) {
        // Checks a List with isPublicViewActive regardless of mode.
        return RedeemOthersPresenter.isPublicViewActive(this.presenter, (List) obj);
    }
}
