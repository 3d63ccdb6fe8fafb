/*
 * Click listener for a btc TransferPresenter with three targets chosen by mode: 0 opens the
 * address book, 1 goes to the contact handler, and any other value goes to onTransferAllClick.
 */
package com.soldedex.iso.plugin.btc.presenter;

import android.view.View;

public final class TransferMaxClickHandler
    implements View.OnClickListener {

    public final TransferPresenter presenter;

    public final int mode;

    public TransferMaxClickHandler(TransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                TransferPresenter.onAddressBookClick(presenter, v);
                break;
            }
            // Although default is written before case 1, Java matches mode 1 to its own case
            // first, so only unlisted values reach onTransferAllClick.
            default: {
                TransferPresenter.onTransferAllClick(presenter, v);
                break;
            }
            case 1: {
                TransferPresenter.onContactClick(presenter, v);
                break;
            }
        }
    }
}
