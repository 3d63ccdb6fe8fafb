/*
 * Passes loaded values, with a stored index and presenter, to one of three static handlers.
 * Selector 0 expects a CpuNetManagePresenter and a List, selector 1 the RamManagePresenter of this
 * package and a List, and any other value the iost RamManagePresenter and an AccountResponse. The
 * target is cast to the presenter type that the selector implies.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.plugin.base.presenter.WalletPresenter;

public final class WalletRamCallback implements 
    io.reactivex.functions.Consumer
     {
    public final int selector;
    public final int index;
    public final WalletPresenter target;
    public WalletRamCallback(WalletPresenter target, int index, int id) { selector = id; this.target = target; this.index = index; }
    /**
     * Fixes selector 1, so the target always matches the cast in case 1.
     */
    public WalletRamCallback(int index, com.soldedex.iso.plugin.eos.presenter.RamManagePresenter target) { selector = 1; this.index = index; this.target = target; }
    @Override
    public final void accept(java.lang.Object p) {
        switch (selector) {
            // A target that is not a CpuNetManagePresenter throws ClassCastException here, because
            // the first constructor does not check that the target matches the selector.
            case 0: CpuNetManagePresenter.onPublicsLoaded((CpuNetManagePresenter) target, index, (java.util.List) p); break;
            case 1: RamManagePresenter.onPublicWalletsLoaded(index, (RamManagePresenter) target, (java.util.List) p); break;
            default: com.soldedex.iso.plugin.iost.presenter.RamManagePresenter.onAccountLoaded((com.soldedex.iso.plugin.iost.presenter.RamManagePresenter) target, index, (io.solvotec.jeos.net.response.AccountResponse) p); break;
        }
    }
}
