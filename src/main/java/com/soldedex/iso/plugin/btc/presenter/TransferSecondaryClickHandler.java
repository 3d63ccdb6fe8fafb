/*
 * Click listener for a btc TransferPresenter. Mode 0 opens history through onHistoryClick, and any
 * other value triggers onMaxClick; writing default first does not affect which case matches.
 */
package com.soldedex.iso.plugin.btc.presenter;

import android.view.View;

public final class TransferSecondaryClickHandler
    implements View.OnClickListener {

    public final TransferPresenter presenter;

    public final int mode;

    public TransferSecondaryClickHandler(TransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            default: {
                TransferPresenter.onMaxClick(presenter, v);
                break;
            }
            case 0: {
                TransferPresenter.onHistoryClick(presenter, v);
                break;
            }
        }
    }
}
