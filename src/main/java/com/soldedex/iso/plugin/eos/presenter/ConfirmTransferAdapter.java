/*
 * Forwards each received item to one of three static handlers on the transfer-confirmation
 * presenter, chosen by a mode fixed at construction.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

public final class ConfirmTransferAdapter implements io.reactivex.functions.Consumer {
    public final int mode;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferAdapter(ConfirmTransferPresenter confirmTransferPresenter, int mode) {
        this.mode = mode;
        this.presenter = confirmTransferPresenter;
    }

    @Override
public final void accept(Object obj) {
        // Mode 0 takes a TransferAccountsReturnBean, 1 a WalletTable, and any other value an
        // Integer; for example mode 2 sends an Integer to onIndexChanged, while a mismatched item
        // type throws ClassCastException.
        switch (this.mode) {
            case 0:
                ConfirmTransferPresenter.onTransferAccountsResult(this.presenter, (TransferAccountsReturnBean) obj);
                return;
            case 1:
                ConfirmTransferPresenter.bindWallet(this.presenter, (WalletTable) obj);
                return;
            default:
                ConfirmTransferPresenter.onIndexChanged(this.presenter, (Integer) obj);
                return;
        }
    }
}
