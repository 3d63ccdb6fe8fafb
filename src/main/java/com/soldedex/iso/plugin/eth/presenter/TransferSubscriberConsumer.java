/*
 * Links the transfer presenter's wallet stream at both ends. subscribe gives the FlowableEmitter
 * to the presenter so it can emit wallets. accept with kind 0 receives each WalletTable, and other
 * kinds receive the account-loading Throwable.
 */
package com.soldedex.iso.plugin.eth.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

public final class TransferSubscriberConsumer implements io.reactivex.functions.Consumer, io.reactivex.FlowableOnSubscribe {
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
    public final void subscribe(io.reactivex.FlowableEmitter emitter) {
        TransferPresenter.subscribeWallet(this.presenter, emitter);
    }
}
