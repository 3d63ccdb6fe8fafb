/*
 * Supplies the body of a Flowable for one of two redeem flows, handing the presenter, wallet data,
 * password and emitter to the chosen emitTransaction method.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.dbcore.table.WalletDataTable;

public final class CpuNetManageSubscriber implements io.reactivex.FlowableOnSubscribe {
    // Selects which redeem flow this instance forwards to.
    public final int type;
    public final CpuNetManagePresenter presenter;
    public final WalletDataTable table;
    public final String password;

    public CpuNetManageSubscriber(CpuNetManagePresenter cpuNetManagePresenter, WalletDataTable walletDataTable, String str, int i) {
        this.type = i;
        this.presenter = cpuNetManagePresenter;
        this.table = walletDataTable;
        this.password = str;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) throws Exception {
        // Only 0 selects the manual-redeem flow and any other value runs the plain redeem flow.
        // The fields are final, so every subscription reuses the same table and password.
        switch (this.type) {
            case 0:
                CpuNetManagePresenter$getManualRedeem$1.emitTransaction(this.presenter, this.table, this.password, emitter);
                return;
            default:
                CpuNetManagePresenter$getRedeem$1.emitTransaction(this.presenter, this.table, this.password, emitter);
                return;
        }
    }
}
