/*
 * Routes items from the transfer presenter's streams to one of three static handlers, chosen by
 * mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import java.util.List;

import kotlin.Pair;

public final class TransferConsumerAdapter implements io.reactivex.functions.Consumer {
    public final int mode;
    public final TransferPresenter presenter;

    public TransferConsumerAdapter(TransferPresenter transferPresenter, int mode) {
        this.mode = mode;
        this.presenter = transferPresenter;
    }

    @Override
public final void accept(Object obj) {
        // Mode 0 expects a List, 1 a kotlin Pair for onBalanceLoaded, and any other value a
        // Throwable for the account-listener error handler; a mismatched item throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                TransferPresenter.onWalletTokensLoaded(this.presenter, (List) obj);
                return;
            case 1:
                TransferPresenter.onBalanceLoaded(this.presenter, (Pair) obj);
                return;
            default:
                TransferPresenter$addEditAccountChangedListener$1.onLoadError(this.presenter, (Throwable) obj);
                return;
        }
    }
}
