/*
 * Lets one object serve a CpuNetManagePresenter as a pull-to-refresh listener, an RxJava
 * Predicate, an Observable source and a Consumer. Only the Consumer path reads the selector. The
 * refresh, test and subscribe paths each call one fixed static method, whatever the selector is.
 * Every path passes the presenter captured at construction along with the incoming value.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class CpuNetManageHandler implements 
    com.scwang.smartrefresh.layout.listener.OnRefreshListener, 
    io.reactivex.functions.Predicate, 
    io.reactivex.ObservableOnSubscribe,
    io.reactivex.functions.Consumer
     {
    public final int selector;
    public final com.soldedex.iso.plugin.eos.presenter.CpuNetManagePresenter presenter;
    public CpuNetManageHandler(com.soldedex.iso.plugin.eos.presenter.CpuNetManagePresenter thisarg, int id) { presenter = thisarg; selector = id; }
    /**
     * Called by the refresh layout when the user pulls to refresh. It forwards the layout so that
     * the presenter can end the refresh.
     */
    @Override
    public final void i(com.scwang.smartrefresh.layout.api.RefreshLayout p) {
        CpuNetManagePresenter.onRefresh(presenter, p);
    }
    /**
     * The value must be a WalletTable, or the cast throws ClassCastException.
     */
    @Override
    public final boolean test(java.lang.Object p) {
        return CpuNetManagePresenter.isWalletViewAlive(presenter, (com.soldedex.iso.dbcore.table.WalletTable) p);
    }
    @Override
    public final void subscribe(io.reactivex.ObservableEmitter p) {
        CpuNetManagePresenter.emitWalletForVote(presenter, p);
    }
    /**
     * Expects a String result. Selectors 3, 4 and 5 pick their own handlers, and 0 to 2 and any
     * other value reach onRentResult. A JSONException thrown by a handler passes out through the
     * throws clause.
     */
    @Override
    public final void accept(java.lang.Object p) throws org.json.JSONException {
        switch (selector) {
            case 3: CpuNetManagePresenter$getManualRedeem$1.handleRedeemResult(presenter, (java.lang.String) p); break;
            case 4: CpuNetManagePresenter$getPledgeResources$1.handlePledgeResult(presenter, (java.lang.String) p); break;
            case 5: CpuNetManagePresenter$getRedeem$1.handleRedeemResult(presenter, (java.lang.String) p); break;
            default: CpuNetManagePresenter$getRentResources$1.onRentResult(presenter, (java.lang.String) p); break;
        }
    }
}
