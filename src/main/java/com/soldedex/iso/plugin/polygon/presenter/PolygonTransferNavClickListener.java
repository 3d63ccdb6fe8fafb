/*
 * Sends a view click to TransferPresenter's onConfirmClick or onAllAmountClick; the constructor's
 * kind fixes which one.
 */
package com.soldedex.iso.plugin.polygon.presenter;

import android.view.View;

public final class PolygonTransferNavClickListener implements View.OnClickListener {
    public final int kind;
    public final TransferPresenter presenter;

    public PolygonTransferNavClickListener(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 confirms; every other value, negatives included, goes to onAllAmountClick.
        switch (this.kind) {
            case 0:
                TransferPresenter.onConfirmClick(this.presenter, view);
                return;
            default:
                TransferPresenter.onAllAmountClick(this.presenter, view);
                return;
        }
    }
}
