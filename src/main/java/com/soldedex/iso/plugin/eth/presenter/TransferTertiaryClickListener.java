/*
 * Routes clicks, with the clicked View, to the transfer presenter's tertiary handlers. Kind 0
 * picks the main handler and any other kind the alternate, so the kind chosen by the caller
 * decides how a view responds.
 */
package com.soldedex.iso.plugin.eth.presenter;

import android.view.View;

public final class TransferTertiaryClickListener implements View.OnClickListener {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferTertiaryClickListener(TransferPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TransferPresenter.onTertiaryClick(this.presenter, view);
                return;
            default:
                TransferPresenter.onTertiaryAlternateClick(this.presenter, view);
                return;
        }
    }
}
