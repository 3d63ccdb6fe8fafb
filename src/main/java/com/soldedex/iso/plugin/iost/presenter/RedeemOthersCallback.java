/*
 * Bundles three RedeemOthersPresenter callbacks in one object: a wallet-list consumer, a
 * pull-to-refresh listener and a predicate over IOST transactions. None of them uses state beyond
 * the stored presenter.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.chain.iost.IOSTTransaction;

import java.util.List;

public final class RedeemOthersCallback implements com.scwang.smartrefresh.layout.listener.OnRefreshListener, io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final RedeemOthersPresenter presenter;

    public RedeemOthersCallback(RedeemOthersPresenter redeemOthersPresenter) {
        this.presenter = redeemOthersPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The element must be a List; the types of its items are not checked here.
        RedeemOthersPresenter.onWalletList(this.presenter, (List) obj);
    }

    @Override
    public final void i(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        RedeemOthersPresenter.onRefresh(this.presenter, layout);
    }

    @Override
    public final boolean test(Object obj) {
        return RedeemOthersPresenter$getRedeem$1.filterTransaction(this.presenter, (IOSTTransaction) obj);
    }
}
