/*
 * Acts as a Flowable source for the vote-confirmation presenter: on each subscription it hands the
 * stored wallet data table, name and emitter to a send method picked by mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletDataTable;

public final class ConfirmVoteSourceAdapter implements io.reactivex.FlowableOnSubscribe {
    public final int mode;
    public final ConfirmVotePresenter presenter;
    public final WalletDataTable table;
    public final String name;

    public ConfirmVoteSourceAdapter(ConfirmVotePresenter confirmVotePresenter, WalletDataTable walletDataTable, String name, int mode) {
        this.mode = mode;
        this.presenter = confirmVotePresenter;
        this.table = walletDataTable;
        this.name = name;
    }

    @Override
public final void subscribe(io.reactivex.FlowableEmitter emitter) throws Exception {
        // Mode 0 sends the vote transaction and any other value the weight transaction; an
        // exception thrown by either method propagates out of subscribe, as its throws clause
        // allows.
        switch (this.mode) {
            case 0:
                ConfirmVotePresenter$getPurchaseVote$1.sendVoteTransaction(this.presenter, this.table, this.name, emitter);
                return;
            default:
                ConfirmVotePresenter$refreshWeight$1.sendWeightTransaction(this.presenter, this.table, this.name, emitter);
                return;
        }
    }
}
