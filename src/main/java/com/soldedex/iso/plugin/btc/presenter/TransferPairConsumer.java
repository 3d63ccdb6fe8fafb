/*
 * Consumer for a btc TransferPresenter whose mode fixes the item type it expects. Mode 0 takes a
 * WalletTable for applyWallet, 1 takes a kotlin Pair for applyBalance, and any other value takes a
 * Throwable for onHistoryError.
 */
package com.soldedex.iso.plugin.btc.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import kotlin.Pair;
import io.reactivex.functions.Consumer;

public final class TransferPairConsumer
    implements Consumer {

    public final TransferPresenter presenter;

    public final int mode;

    public TransferPairConsumer(TransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0: {
                TransferPresenter.applyWallet(presenter, (WalletTable) obj);
                break;
            }
            case 1: {
                TransferPresenter.applyBalance(presenter, (Pair) obj);
                break;
            }
            default: {
                // Unlisted modes, such as 2, make this instance an error handler, so it must sit
                // on an error path.
                TransferPresenter$addEditAccountChangedListener$1.onHistoryError(presenter, (Throwable) obj);
                break;
            }
        }
    }
}
