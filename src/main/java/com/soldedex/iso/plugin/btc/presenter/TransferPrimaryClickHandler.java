/*
 * Click listener for a btc TransferPresenter: mode 0 goes to onReceiveClick, and any other value
 * goes to onSendClick.
 */
package com.soldedex.iso.plugin.btc.presenter;

import android.view.View;

public final class TransferPrimaryClickHandler
    implements View.OnClickListener {

    public final TransferPresenter presenter;

    public final int mode;

    public TransferPrimaryClickHandler(TransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Listing default first does not change matching; mode 0 still reaches its own case
            // below.
            default: {
                TransferPresenter.onSendClick(presenter, v);
                break;
            }
            case 0: {
                TransferPresenter.onReceiveClick(presenter, v);
                break;
            }
        }
    }
}
