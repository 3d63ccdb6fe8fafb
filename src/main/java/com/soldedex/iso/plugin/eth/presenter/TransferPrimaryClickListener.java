/*
 * Forwards clicks, with the clicked View, to the transfer presenter, so one listener class serves
 * two buttons. Kind 0 selects the primary handler and any other kind the alternate one.
 */
package com.soldedex.iso.plugin.eth.presenter;

import android.view.View;

public final class TransferPrimaryClickListener implements View.OnClickListener {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferPrimaryClickListener(TransferPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TransferPresenter.onPrimaryClick(this.presenter, view);
                return;
            default:
                TransferPresenter.onPrimaryAlternateClick(this.presenter, view);
                return;
        }
    }
}
