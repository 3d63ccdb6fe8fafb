/*
 * Android dialog dismiss listener that forwards the presenter and the dismissed dialog to one of
 * two static handlers, depending on mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import android.content.DialogInterface;

public final class ConfirmVoteDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final ConfirmVotePresenter presenter;

    public ConfirmVoteDismissListener(ConfirmVotePresenter confirmVotePresenter, int mode) {
        this.mode = mode;
        this.presenter = confirmVotePresenter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Mode 0 runs dismissVoteSuccessDialog; all other values run dismissWeightDialog, so a
        // listener built with mode 2 behaves like one built with mode 1.
        switch (this.mode) {
            case 0:
                ConfirmVotePresenter$getPurchaseVote$1$password$2$1.dismissVoteSuccessDialog(this.presenter, dialogInterface);
                return;
            default:
                ConfirmVotePresenter$refreshWeight$1$password$2$1.dismissWeightDialog(this.presenter, dialogInterface);
                return;
        }
    }
}
