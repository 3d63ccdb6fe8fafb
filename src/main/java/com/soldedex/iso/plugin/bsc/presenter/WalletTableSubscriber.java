/*
 * Observable source that holds a WalletTable rather than a presenter and passes it, with the
 * emitter, to a static pending-transaction query in one of three chain plugins. Mode 0 uses the
 * bsc TransferPresenter, 1 the heco one, and any other value the okex nonce-difference query.
 */
package com.soldedex.iso.plugin.bsc.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.io.IOException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class WalletTableSubscriber
    implements ObservableOnSubscribe {

    public final WalletTable table;

    public final int mode;

    public WalletTableSubscriber(WalletTable table, int mode) {
        this.mode = mode;
        this.table = table;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter)
        throws IOException {
        switch (mode) {
            case 0: {
                TransferPresenter.queryPendingCount(table, emitter);
                break;
            }
            case 1: {
                com.soldedex.iso.plugin.heco.presenter.TransferPresenter.fetchPendingCount(table, emitter);
                break;
            }
            default: {
                com.soldedex.iso.plugin.okex.presenter.TransferPresenter.queryPendingNonceDiff(table, emitter);
                break;
            }
        }
    }
}
