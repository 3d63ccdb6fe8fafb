/*
 * Sends a view click to TransferPresenter's onScanClick or onContactClick; the constructor's kind
 * fixes which one.
 */
package com.soldedex.iso.plugin.polygon.presenter;

import android.view.View;

public final class PolygonTransferClickListener implements View.OnClickListener {
    public final int kind;
    public final TransferPresenter presenter;

    public PolygonTransferClickListener(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reaches onScanClick; every other value, not only 1, reaches onContactClick with
        // the tapped view.
        switch (this.kind) {
            case 0:
                TransferPresenter.onScanClick(this.presenter, view);
                return;
            default:
                TransferPresenter.onContactClick(this.presenter, view);
                return;
        }
    }
}
