/*
 * Routes a view click either to TransferPresenter's all-amount handler or to its layout dialog
 * confirm handler, chosen by an int fixed at construction.
 */
package com.soldedex.iso.plugin.okex.presenter;

import android.view.View;

public final class TransferSecondaryClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int type;
    public final TransferPresenter presenter;

    public TransferSecondaryClickListener(TransferPresenter transferPresenter, int i) {
        this.type = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the all-amount handler; every other value confirms the layout dialog.
        switch (this.type) {
            case 0:
                TransferPresenter.onAllAmountClick(this.presenter, view);
                return;
            default:
                TransferPresenter.onLayoutDialogConfirm(this.presenter, view);
                return;
        }
    }
}
