/*
 * Combines a consumer and a filter for the same presenter: accept always forwards a
 * TransferAccountsReturnBean to onTransferAccountsLoaded, while test picks one of three checks by
 * mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

public final class ConfirmTransferFilterAdapter implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final int mode;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferFilterAdapter(ConfirmTransferPresenter confirmTransferPresenter, int mode) {
        this.mode = mode;
        this.presenter = confirmTransferPresenter;
    }

    @Override
public final void accept(Object obj) {
        // Ignores mode, so every instance consumes the same item type here whatever it was built
        // with.
        ConfirmTransferPresenter.onTransferAccountsLoaded(this.presenter, (TransferAccountsReturnBean) obj);
    }

    @Override
public final boolean test(Object obj) {
        // Mode 1 checks a TransferAccountsReturnBean and 2 a WalletTable; 0 and any other value,
        // such as 3, fall to isIndexValid with an Integer.
        switch (this.mode) {
            case 1:
                return ConfirmTransferPresenter.isTransferAccountsValid(this.presenter, (TransferAccountsReturnBean) obj);
            case 2:
                return ConfirmTransferPresenter.isWalletViewActive(this.presenter, (WalletTable) obj);
            default:
                return ConfirmTransferPresenter.isIndexValid(this.presenter, (Integer) obj);
        }
    }
}
