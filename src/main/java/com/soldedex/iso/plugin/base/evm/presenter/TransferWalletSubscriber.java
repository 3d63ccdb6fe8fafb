/*
 * Starts an Observable for a wallet by passing its WalletTable and the emitter to one of three
 * static routines. Type 0 uses the evm TransferPresenter, 1 uses the eth one and any other value
 * uses the polygon one.
 */
package com.soldedex.iso.plugin.base.evm.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.io.IOException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TransferWalletSubscriber implements ObservableOnSubscribe {
    /**
     * No presenter is held; the routines receive the wallet table directly.
     */
    public final WalletTable walletTable;
    public final int type;

    public TransferWalletSubscriber(WalletTable walletTable, int type) {
        this.type = type;
        this.walletTable = walletTable;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws IOException {
        switch (this.type) {
            case 0:
                TransferPresenter.queryPendingNonce(this.walletTable, observableEmitter);
                break;
            case 1:
                com.soldedex.iso.plugin.eth.presenter.TransferPresenter.runCheckPending(this.walletTable, observableEmitter);
                break;
            default:
                com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.fetchPendingNonce(this.walletTable, observableEmitter);
                break;
        }
    }
}
