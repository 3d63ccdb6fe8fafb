/*
 * Routes consumed values to callbacks on RedeemOthersPresenter or FrozenAssetsPresenter, chosen by
 * an int fixed at construction. The presenter is held as WalletPresenter and cast in each case.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.plugin.base.presenter.WalletPresenter;

public final class RedeemOthersConsumer implements io.reactivex.functions.Consumer {
    // Selects which presenter callback this instance forwards to.
    public final int type;
    public final WalletPresenter presenter;

    public RedeemOthersConsumer(WalletPresenter walletPresenter, int i) {
        this.type = i;
        this.presenter = walletPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // 0 and 1 need a RedeemOthersPresenter and any other value needs a FrozenAssetsPresenter.
        // A mismatched presenter or element throws ClassCastException on the first value accepted.
        switch (this.type) {
            case 0:
                RedeemOthersPresenter.onWalletLoaded((RedeemOthersPresenter) this.presenter, (WalletTable) obj);
                return;
            case 1:
                RedeemOthersPresenter$getRedeem$1.onError((RedeemOthersPresenter) this.presenter, (Throwable) obj);
                return;
            default:
                FrozenAssetsPresenter.onWalletLoaded((FrozenAssetsPresenter) this.presenter, (WalletTable) obj);
                return;
        }
    }
}
