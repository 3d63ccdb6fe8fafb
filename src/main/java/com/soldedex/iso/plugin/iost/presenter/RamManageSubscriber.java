/*
 * Supplies the body of a Flowable for a RAM buy or sell flow, handing the presenter, wallet data,
 * password and emitter to the matching emitTransaction method.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.dbcore.crypt.PasswordException;
import com.soldedex.iso.dbcore.table.WalletDataTable;

public final class RamManageSubscriber implements io.reactivex.FlowableOnSubscribe {
    // Selects buy (0) or sell flow.
    public final int type;
    public final RamManagePresenter presenter;
    public final WalletDataTable table;
    public final String password;

    public RamManageSubscriber(RamManagePresenter ramManagePresenter, WalletDataTable walletDataTable, String str, int i) {
        this.type = i;
        this.presenter = ramManagePresenter;
        this.table = walletDataTable;
        this.password = str;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) throws PasswordException {
        switch (this.type) {
            case 0:
                RamManagePresenter$getBuyedeem$1.emitTransaction(this.presenter, this.table, this.password, emitter);
                return;
            default:
                RamManagePresenter$getSellRam$1.emitTransaction(this.presenter, this.table, this.password, emitter);
                return;
        }
    }
}
