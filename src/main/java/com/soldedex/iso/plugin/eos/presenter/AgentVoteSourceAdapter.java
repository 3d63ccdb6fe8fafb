/*
 * Acts as the source of a Flowable: each subscription passes the stored presenter, wallet data
 * table, name and the emitter to one of two static builders, chosen by mode, and that builder then
 * drives the emitter.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletDataTable;

public final class AgentVoteSourceAdapter implements io.reactivex.FlowableOnSubscribe {
    public final int mode;
    public final AgentVotePresenter presenter;
    public final WalletDataTable table;
    public final String name;

    public AgentVoteSourceAdapter(AgentVotePresenter agentVotePresenter, WalletDataTable walletDataTable, String name, int mode) {
        this.mode = mode;
        this.presenter = agentVotePresenter;
        this.table = walletDataTable;
        this.name = name;
    }

    @Override
public final void subscribe(io.reactivex.FlowableEmitter emitter) throws Exception {
        // Mode 0 takes the purchase-vote builder; any other value, for example 1 or -1, takes the
        // refresh-weight builder.
        switch (this.mode) {
            case 0:
                AgentVotePresenter$getPurchaseVote$1.buildVoteTransaction(this.presenter, this.table, this.name, emitter);
                return;
            default:
                AgentVotePresenter$refreshWeight$1.buildRefreshTransaction(this.presenter, this.table, this.name, emitter);
                return;
        }
    }
}
