/*
 * Routes one RxJava Predicate callback to one of five CpuNetManagePresenter filter methods. The
 * choice comes from an int fixed at construction, so the same class can serve streams with
 * different element types.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.chain.iost.IOSTTransaction;
import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.List;

public final class CpuNetManageFilter implements io.reactivex.functions.Predicate {
    // Selects which presenter filter this instance forwards to.
    public final int type;
    public final CpuNetManagePresenter presenter;

    public CpuNetManageFilter(CpuNetManagePresenter cpuNetManagePresenter, int i) {
        this.type = i;
        this.presenter = cpuNetManagePresenter;
    }

    @Override
    public final boolean test(Object obj) {
        // Values 0 to 3 each pick a case, and any other value, 4 included, goes to the
        // redeem-result filter. Each case casts obj to the type it expects, so a mismatched
        // element throws ClassCastException.
        switch (this.type) {
            case 0:
                return CpuNetManagePresenter.filterWallet(this.presenter, (WalletTable) obj);
            case 1:
                return CpuNetManagePresenter.filterWalletList(this.presenter, (List) obj);
            case 2:
                return CpuNetManagePresenter$getManualRedeem$1.filterResult(this.presenter, (String) obj);
            case 3:
                return CpuNetManagePresenter$getPledgeResources$1.filterTransaction(this.presenter, (IOSTTransaction) obj);
            default:
                return CpuNetManagePresenter$getRedeem$1.filterResult(this.presenter, (String) obj);
        }
    }
}
