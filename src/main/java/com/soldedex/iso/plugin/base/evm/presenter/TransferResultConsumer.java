/*
 * Delivers stream results to a TransferPresenter, with the type picking both the handler and the
 * cast. Type 0 sends an Integer to showPendingCount, 1 sends a String to onBalanceLoaded, and any
 * other value sends an ArrayList to updateHistoryView.
 */
package com.soldedex.iso.plugin.base.evm.presenter;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class TransferResultConsumer implements Consumer {
    public final TransferPresenter presenter;
    public final int type;

    public TransferResultConsumer(TransferPresenter transferPresenter, int type) {
        this.type = type;
        this.presenter = transferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // An item whose class does not match the cast for this type throws ClassCastException
        // inside the stream's consumer.
        switch (this.type) {
            case 0:
                TransferPresenter.showPendingCount(this.presenter, (Integer) obj);
                break;
            case 1:
                TransferPresenter.onBalanceLoaded(this.presenter, (String) obj);
                break;
            default:
                TransferPresenter$addEditAccountChangedListener$1.updateHistoryView(this.presenter, (ArrayList) obj);
                break;
        }
    }
}
