/*
 * Observes wallet data for a BaseAssetsPresenter. Kind 0 receives the wallet's token list, and any
 * other kind receives a WalletTable row for the name change handler.
 */
package com.soldedex.iso.plugin.base.presenter;

import androidx.lifecycle.Observer;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.List;

public final class WalletObserver implements Observer {
    public final int kind;
    public final BaseAssetsPresenter presenter;

    public WalletObserver(BaseAssetsPresenter baseAssetsPresenter, int i) {
        kind = i;
        presenter = baseAssetsPresenter;
    }

    @Override
    public final void onChanged(Object obj) {
        // The kind must match the observed data, since the value is cast to a List or a
        // WalletTable before the call.
        switch (kind) {
            case 0:
                BaseAssetsPresenter$observalWalletToken$1.onWalletTokensChanged(presenter, (List) obj);
                return;
            default:
                BaseAssetsPresenter.onWalletNameChanged(presenter, (WalletTable) obj);
                return;
        }
    }
}
