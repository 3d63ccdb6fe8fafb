/*
 * Gives RedeemOthersPresenter one object that passes stream errors to onError and wallet lists to
 * filterWalletList. It has no type switch and no state beyond the presenter.
 */
package com.soldedex.iso.plugin.iost.presenter;

import java.util.List;

public final class RedeemOthersHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final RedeemOthersPresenter presenter;

    public RedeemOthersHandler(RedeemOthersPresenter redeemOthersPresenter) {
        this.presenter = redeemOthersPresenter;
    }

    @Override
    public final void accept(Object obj) {
        RedeemOthersPresenter.onError(this.presenter, (Throwable) obj);
    }

    @Override
    public final boolean test(Object obj) {
        return RedeemOthersPresenter.filterWalletList(this.presenter, (List) obj);
    }
}
