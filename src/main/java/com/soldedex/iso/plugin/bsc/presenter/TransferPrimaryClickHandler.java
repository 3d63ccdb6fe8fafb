/*
 * Click listener that forwards a tap to the TransferPresenter it holds. Mode 0 calls the scan
 * handler, and any other mode opens the address list. The clicked view is passed along unchanged.
 */
package com.soldedex.iso.plugin.bsc.presenter;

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
            case 0: {
                TransferPresenter.onScanClick(presenter, v);
                break;
            }
            default: {
                TransferPresenter.onAddressListClick(presenter, v);
                break;
            }
        }
    }
}
