/*
 * Provides both an Observable source and a filter for the transfer-confirmation presenter; mode
 * only affects which source method subscribe calls, and test behaves the same in every mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

public final class ConfirmTransferSubscriptionAdapter implements io.reactivex.functions.Predicate, io.reactivex.ObservableOnSubscribe {
    public final int mode;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferSubscriptionAdapter(ConfirmTransferPresenter confirmTransferPresenter, int mode) {
        this.mode = mode;
        this.presenter = confirmTransferPresenter;
    }

    @Override
public final void subscribe(io.reactivex.ObservableEmitter observableEmitter) {
        // Mode 1 subscribes the wallet table source; 0 and every other value subscribe the
        // transfer-accounts source. Each new subscriber triggers the call again.
        switch (this.mode) {
            case 1:
                ConfirmTransferPresenter.subscribeWalletTable(this.presenter, observableEmitter);
                return;
            default:
                ConfirmTransferPresenter.subscribeTransferAccounts(this.presenter, observableEmitter);
                return;
        }
    }

    @Override
public final boolean test(Object obj) {
        return ConfirmTransferPresenter.isTransferAccountsActive(this.presenter, (TransferAccountsReturnBean) obj);
    }
}
