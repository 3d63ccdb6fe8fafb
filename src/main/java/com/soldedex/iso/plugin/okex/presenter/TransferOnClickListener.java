/*
 * Routes a view click to TransferPresenter's account-selection or scan handler, chosen by an int
 * fixed at construction, and passes the clicked view along.
 */
package com.soldedex.iso.plugin.okex.presenter;

import android.view.View;

public final class TransferOnClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int type;
    public final TransferPresenter presenter;

    public TransferOnClickListener(TransferPresenter transferPresenter, int i) {
        this.type = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 opens account selection; any other value, not just 1, runs the scan handler.
        switch (this.type) {
            case 0:
                TransferPresenter.onSelectAccountClick(this.presenter, view);
                return;
            default:
                TransferPresenter.onScanClick(this.presenter, view);
                return;
        }
    }
}
