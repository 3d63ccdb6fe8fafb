/*
 * Sends dialog dismissals to a static handler in one of four TransferPresenter classes, chosen by
 * type, and holds no presenter. The four shared constants cover types 0 to 3 and can be reused
 * instead of creating new listeners.
 */
package com.soldedex.iso.plugin.base.evm.presenter;

import android.content.DialogInterface;

public final class TransferDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Constant names pair with type numbers out of order: eth is 1 and heco is 2, matching the
     * switch cases below.
     */
    public static final TransferDismissListener base = new TransferDismissListener(0);
    public static final TransferDismissListener heco = new TransferDismissListener(2);
    public static final TransferDismissListener eth = new TransferDismissListener(1);
    public static final TransferDismissListener optimism = new TransferDismissListener(3);
    public final int type;

    public TransferDismissListener(int type) {
        this.type = type;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                TransferPresenter.onDialogDismissed(dialogInterface);
                break;
            case 1:
                com.soldedex.iso.plugin.eth.presenter.TransferPresenter.onDialogDismiss(dialogInterface);
                break;
            case 2:
                com.soldedex.iso.plugin.heco.presenter.TransferPresenter.onDialogDismiss(dialogInterface);
                break;
            // Type 3, and any value other than 0, 1 or 2, reaches the optimism handler.
            default:
                com.soldedex.iso.plugin.optimism.presenter.TransferPresenter.onDialogDismiss(dialogInterface);
                break;
        }
    }
}
