/*
 * Serves RamManagePresenter streams as both a Consumer and a Predicate. accept dispatches on the
 * type fixed at construction, while test always checks an AccountResponse through filterAccount
 * whatever the type.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.chain.iost.IOSTTransaction;
import com.soldedex.iso.dbcore.table.WalletTable;

import io.solvotec.jeos.net.response.AccountResponse;

public final class RamManageConsumer implements io.reactivex.functions.Predicate, io.reactivex.functions.Consumer {
    // Selects which presenter callback this instance forwards to.
    public final int type;
    public final RamManagePresenter presenter;

    public RamManageConsumer(RamManagePresenter ramManagePresenter, int i) {
        this.type = i;
        this.presenter = ramManagePresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Only 1 and 2 are listed, so 0 and any other value send the element to the sell-RAM
        // transaction callback. Each case casts obj, so a wrong element type throws
        // ClassCastException.
        switch (this.type) {
            case 1:
                RamManagePresenter.onWalletLoaded(this.presenter, (WalletTable) obj);
                return;
            case 2:
                RamManagePresenter$getBuyedeem$1.onTransaction(this.presenter, (IOSTTransaction) obj);
                return;
            default:
                RamManagePresenter$getSellRam$1.onTransaction(this.presenter, (IOSTTransaction) obj);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        return RamManagePresenter.filterAccount(this.presenter, (AccountResponse) obj);
    }
}
