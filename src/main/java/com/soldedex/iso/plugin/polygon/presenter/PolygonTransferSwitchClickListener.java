/*
 * Sends a view click to TransferPresenter's onBackClick or onFeeClick; the constructor's kind
 * fixes which one.
 */
package com.soldedex.iso.plugin.polygon.presenter;

import android.view.View;

public final class PolygonTransferSwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final TransferPresenter presenter;

    public PolygonTransferSwitchClickListener(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 means back; every other value falls through to onFeeClick with the clicked
        // view.
        switch (this.kind) {
            case 0:
                TransferPresenter.onBackClick(this.presenter, view);
                return;
            default:
                TransferPresenter.onFeeClick(this.presenter, view);
                return;
        }
    }
}
