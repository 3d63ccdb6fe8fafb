/*
 * Acts as a Flowable source for RAM trades: each subscription passes the stored wallet data table,
 * name and emitter to one of two static sendTransaction methods.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletDataTable;

public final class RamManageSourceAdapter implements io.reactivex.FlowableOnSubscribe {
    public final int mode;
    public final RamManagePresenter presenter;
    public final WalletDataTable table;
    public final String name;

    public RamManageSourceAdapter(RamManagePresenter ramManagePresenter, WalletDataTable walletDataTable, String name, int mode) {
        this.mode = mode;
        this.presenter = ramManagePresenter;
        this.table = walletDataTable;
        this.name = name;
    }

    @Override
public final void subscribe(io.reactivex.FlowableEmitter emitter) throws Exception {
        // Mode 0 goes through getBuyedeem and any other value through getSellRam; for example an
        // adapter built with 1 or 7 routes to getSellRam.
        switch (this.mode) {
            case 0:
                RamManagePresenter$getBuyedeem$1.sendTransaction(this.presenter, this.table, this.name, emitter);
                return;
            default:
                RamManagePresenter$getSellRam$1.sendTransaction(this.presenter, this.table, this.name, emitter);
                return;
        }
    }
}
