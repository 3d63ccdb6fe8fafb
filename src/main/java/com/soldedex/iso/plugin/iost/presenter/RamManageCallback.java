/*
 * Acts both as a pull-to-refresh listener and as an RxJava Predicate for RamManagePresenter. The
 * refresh path ignores the type field, while the predicate path uses it to pick one of four
 * filters.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.chain.iost.IOSTTransaction;
import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.List;

public final class RamManageCallback implements com.scwang.smartrefresh.layout.listener.OnRefreshListener, io.reactivex.functions.Predicate {
    // Selects which presenter filter this instance forwards to.
    public final int type;
    public final RamManagePresenter presenter;

    public RamManageCallback(RamManagePresenter ramManagePresenter, int i) {
        this.type = i;
        this.presenter = ramManagePresenter;
    }

    @Override
    public final void i(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        RamManagePresenter.onRefresh(this.presenter, layout);
    }

    @Override
    public final boolean test(Object obj) {
        // There is no case 0, so 0 and every value outside 1 to 3 reach the sell-RAM transaction
        // filter.
        switch (this.type) {
            case 1:
                return RamManagePresenter.filterWallet(this.presenter, (WalletTable) obj);
            case 2:
                return RamManagePresenter.filterWalletList(this.presenter, (List) obj);
            case 3:
                return RamManagePresenter$getBuyedeem$1.filterTransaction(this.presenter, (IOSTTransaction) obj);
            default:
                return RamManagePresenter$getSellRam$1.filterTransaction(this.presenter, (IOSTTransaction) obj);
        }
    }
}
