/*
 * Sends a view click to TransferPresenter's onBackClick or onFeeClick; the kind set in the
 * constructor fixes which one.
 */
package com.soldedex.iso.plugin.optimism.presenter;

import android.view.View;

public final class TransferNavClickListener implements View.OnClickListener {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferNavClickListener(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 means back; all other values fall through to the fee handler, and the
        // clicked view is passed along.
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
