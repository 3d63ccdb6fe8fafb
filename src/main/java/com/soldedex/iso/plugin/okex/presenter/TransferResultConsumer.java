/*
 * Delivers values from TransferPresenter streams to one of four callbacks chosen by an int fixed
 * at construction: status changes, a changed account String, the loaded wallet or account lists.
 */
package com.soldedex.iso.plugin.okex.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;

public final class TransferResultConsumer implements io.reactivex.functions.Consumer {
    // Selects which presenter callback this instance forwards to.
    public final int type;
    public final TransferPresenter presenter;

    public TransferResultConsumer(TransferPresenter transferPresenter, int i) {
        this.type = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // 0 expects an Integer, 1 a String, 2 a WalletTable and any other value an ArrayList. Each
        // case casts obj, so a mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                TransferPresenter.onStatusChanged(this.presenter, (Integer) obj);
                return;
            case 1:
                TransferPresenter.onAccountChanged(this.presenter, (String) obj);
                return;
            case 2:
                TransferPresenter.onWalletLoaded(this.presenter, (WalletTable) obj);
                return;
            default:
                TransferPresenter$addEditAccountChangedListener$1.onAccounts(this.presenter, (ArrayList) obj);
                return;
        }
    }
}
