/*
 * Passes clicks on the transfer screen, with the clicked View, to the presenter's secondary
 * handlers. The kind given to the constructor fixes the handler: 0 chooses the main one and any
 * other value the alternate.
 */
package com.soldedex.iso.plugin.eth.presenter;

import android.view.View;

public final class TransferSecondaryClickListener implements View.OnClickListener {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferSecondaryClickListener(TransferPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TransferPresenter.onSecondaryClick(this.presenter, view);
                return;
            default:
                TransferPresenter.onSecondaryAlternateClick(this.presenter, view);
                return;
        }
    }
}
