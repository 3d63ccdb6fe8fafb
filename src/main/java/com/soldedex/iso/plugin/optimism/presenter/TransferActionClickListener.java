/*
 * Routes a button tap to one of two static TransferPresenter handlers, with the choice fixed by
 * the kind given at construction.
 */
package com.soldedex.iso.plugin.optimism.presenter;

import android.view.View;

public final class TransferActionClickListener implements View.OnClickListener {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferActionClickListener(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to onConfirmClick; every other value, negatives included, goes to
        // onAllAmountClick with the tapped view.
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
