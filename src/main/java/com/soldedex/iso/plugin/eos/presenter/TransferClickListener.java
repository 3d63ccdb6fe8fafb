/*
 * Click listener for the transfer presenter that hands the presenter and the clicked view to one
 * of two static handlers.
 */
package com.soldedex.iso.plugin.eos.presenter;

import android.view.View;

public final class TransferClickListener implements View.OnClickListener {
    public final int mode;
    public final TransferPresenter presenter;

    public TransferClickListener(TransferPresenter transferPresenter, int mode) {
        this.mode = mode;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls onAddressListClick; all other values, such as 1, call showTokenChoice.
        switch (this.mode) {
            case 0:
                TransferPresenter.onAddressListClick(this.presenter, view);
                return;
            default:
                TransferPresenter.showTokenChoice(this.presenter, view);
                return;
        }
    }
}
