/*
 * Routes a view click either to TransferPresenter's next-step handler or to its layout dialog
 * cancel handler, chosen by an int fixed at construction.
 */
package com.soldedex.iso.plugin.okex.presenter;

import android.view.View;

public final class TransferTertiaryClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int type;
    public final TransferPresenter presenter;

    public TransferTertiaryClickListener(TransferPresenter transferPresenter, int i) {
        this.type = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 runs onNextClick and any other value cancels the layout dialog; the clicked view
        // is passed in both cases.
        switch (this.type) {
            case 0:
                TransferPresenter.onNextClick(this.presenter, view);
                return;
            default:
                TransferPresenter.onLayoutDialogCancel(this.presenter, view);
                return;
        }
    }
}
