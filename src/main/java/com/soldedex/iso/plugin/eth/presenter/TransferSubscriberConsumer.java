package com.soldedex.iso.plugin.eth.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

/**
 * Kind 0 expects a WalletTable and any other kind a Throwable. subscribe ignores kind and always
 * starts the wallet subscription.
 */
public final class TransferSubscriberConsumer implements xa.c_2, sa.i_2 {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferSubscriberConsumer(TransferPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                TransferPresenter.onWalletLoaded(this.presenter, (WalletTable) obj);
                return;
            default:
                TransferPresenter$addEditAccountChangedListener$1.onAccountsError(this.presenter, (Throwable) obj);
                return;
        }
    }

    @Override
    public final void subscribe(sa.h_2 emitter) {
        TransferPresenter.subscribeWallet(this.presenter, emitter);
    }
}
