/*
 * Supplies the source for an RxJava Flowable. It captures a presenter, a WalletDataTable and a key
 * at construction and, on each subscription, passes them with the emitter to one of three handlers
 * picked by selector: 0 cancel, 1 purchase, and any other value refresh. The three fields never
 * change, so every subscription works on the same table and key.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class AgentDetailsSubscriber implements
    io.reactivex.FlowableOnSubscribe
     {
    public final int selector;
    public final com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter presenter;
    public final com.soldedex.iso.dbcore.table.WalletDataTable table;
    public final java.lang.String key;
    public AgentDetailsSubscriber(com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter thisarg, com.soldedex.iso.dbcore.table.WalletDataTable table, java.lang.String key, int id) { presenter = thisarg; this.table = table; this.key = key; selector = id; }
    @Override
    public final void subscribe(io.reactivex.FlowableEmitter p) throws Exception {
        switch (selector) {
            case 0: AgentDetailsPresenter$getOperationCancelled$1.handleCancelResult(presenter, table, key, p); break;
            case 1: AgentDetailsPresenter$getPurchaseVote$1.handlePurchaseResult(presenter, table, key, p); break;
            default: AgentDetailsPresenter$refreshWeight$1.handleRefreshResult(presenter, table, key, p); break;
        }
    }
}
