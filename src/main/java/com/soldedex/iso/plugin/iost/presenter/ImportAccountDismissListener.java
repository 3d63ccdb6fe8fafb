/*
 * Forwards a dialog's dismiss event to one of four presenter callbacks chosen by an int fixed at
 * construction. The presenter is stored as BasePresenter and cast to the concrete type the chosen
 * case needs.
 */
package com.soldedex.iso.plugin.iost.presenter;

import android.content.DialogInterface;

import com.soldedex.iso.plugin.base.presenter.BasePresenter;

public final class ImportAccountDismissListener implements DialogInterface.OnDismissListener {
    // Selects which dismiss callback this instance forwards to.
    public final int type;
    public final BasePresenter presenter;

    public ImportAccountDismissListener(BasePresenter basePresenter, int i) {
        this.type = i;
        this.presenter = basePresenter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Cases 0 to 2 need an ImportAccountPresenter and any other value needs a
        // RedeemOthersPresenter. A wrong pairing throws ClassCastException when the dialog is
        // dismissed, not at construction.
        switch (this.type) {
            case 0:
                ImportAccountPresenter$privateKeyImport$1$4.onDismiss((ImportAccountPresenter) this.presenter, dialogInterface);
                return;
            case 1:
                ImportAccountPresenter.onImportDialogDismiss((ImportAccountPresenter) this.presenter, dialogInterface);
                return;
            case 2:
                ImportAccountPresenter.onResultDialogDismiss((ImportAccountPresenter) this.presenter, dialogInterface);
                return;
            default:
                RedeemOthersPresenter$getRedeem$1.onDismiss((RedeemOthersPresenter) this.presenter, dialogInterface);
                return;
        }
    }
}
