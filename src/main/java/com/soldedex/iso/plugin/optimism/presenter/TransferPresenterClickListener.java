/*
 * Sends a view click to TransferPresenter's onScanClick or onContactClick; the kind set in the
 * constructor fixes which one.
 */
package com.soldedex.iso.plugin.optimism.presenter;

import android.view.View;

public final class TransferPresenterClickListener implements View.OnClickListener {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferPresenterClickListener(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 reaches onScanClick; every other value, not just 1, reaches onContactClick.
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
