/*
 * Click listener bound to a TransferPresenter and a mode set at construction. Mode 0 sends the tap
 * to onTransferAllClick, and every other mode sends it to onConfirmClick, with the view passed
 * through in both cases.
 */
package com.soldedex.iso.plugin.bsc.presenter;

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
            case 0: {
                TransferPresenter.onTransferAllClick(presenter, v);
                break;
            }
            default: {
                TransferPresenter.onConfirmClick(presenter, v);
                break;
            }
        }
    }
}
