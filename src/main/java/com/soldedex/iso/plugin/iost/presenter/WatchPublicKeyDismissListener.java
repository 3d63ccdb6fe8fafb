/*
 * Forwards a dialog dismiss event either to ImportAccountPresenter's watch-public-key import step
 * or to ConfirmTransferPresenter's password dialog handler, chosen by an int fixed at
 * construction.
 */
package com.soldedex.iso.plugin.iost.presenter;

import android.content.DialogInterface;

import com.soldedex.iso.plugin.base.presenter.BasePresenter;

public final class WatchPublicKeyDismissListener implements DialogInterface.OnDismissListener {
    // Selects which dismiss callback this instance forwards to.
    public final int type;
    public final BasePresenter presenter;

    public WatchPublicKeyDismissListener(BasePresenter basePresenter, int i) {
        this.type = i;
        this.presenter = basePresenter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Only 0 needs an ImportAccountPresenter; any other value casts the stored BasePresenter
        // to ConfirmTransferPresenter. A wrong pairing throws ClassCastException on dismiss.
        switch (this.type) {
            case 0:
                ImportAccountPresenter$watchPublicKeyImport$1$3.onDismiss((ImportAccountPresenter) this.presenter, dialogInterface);
                return;
            default:
                ConfirmTransferPresenter.onPasswordDialogDismiss((ConfirmTransferPresenter) this.presenter, dialogInterface);
                return;
        }
    }
}
