/*
 * Second click listener for the transfer presenter, forwarding the presenter and the clicked view
 * to the scan or confirm handler depending on mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import android.view.View;

public final class TransferSecondaryClickListener implements View.OnClickListener {
    public final int mode;
    public final TransferPresenter presenter;

    public TransferSecondaryClickListener(TransferPresenter transferPresenter, int mode) {
        this.mode = mode;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls onScanClick; any other value calls onConfirmClick.
        switch (this.mode) {
            case 0:
                TransferPresenter.onScanClick(this.presenter, view);
                return;
            default:
                TransferPresenter.onConfirmClick(this.presenter, view);
                return;
        }
    }
}
