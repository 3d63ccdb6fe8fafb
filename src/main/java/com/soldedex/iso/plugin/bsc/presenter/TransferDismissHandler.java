/*
 * Routes a dialog's dismiss callback to a static handler on the TransferPresenter of one of four
 * chain plugins, chosen by a mode fixed at construction. The four shared constants cover modes 0
 * to 3, so callers can reuse an instance instead of allocating one per dialog. Only the dialog is
 * passed on; no presenter instance is held.
 */
package com.soldedex.iso.plugin.bsc.presenter;

import android.content.DialogInterface;

public final class TransferDismissHandler
    implements DialogInterface.OnDismissListener {

    public static final TransferDismissHandler BSC = new TransferDismissHandler(0);

    public static final TransferDismissHandler BTC = new TransferDismissHandler(1);

    public static final TransferDismissHandler OKEX = new TransferDismissHandler(2);

    public static final TransferDismissHandler POLYGON = new TransferDismissHandler(3);

    /**
     * 0 selects the bsc handler, 1 btc and 2 okex; 3 and any other value reach the polygon
     * handler.
     */
    public final int mode;

    public TransferDismissHandler(int op) {
        this.mode = op;
    }

    @Override
    public final void onDismiss(DialogInterface dlg) {
        switch (mode) {
            case 0: {
                TransferPresenter.onDialogCancel(dlg);
                break;
            }
            case 1: {
                com.soldedex.iso.plugin.btc.presenter.TransferPresenter.onDialogDismiss(dlg);
                break;
            }
            case 2: {
                com.soldedex.iso.plugin.okex.presenter.TransferPresenter.onDialogDismissed(dlg);
                break;
            }
            default: {
                com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.onDialogDismissed(dlg);
                break;
            }
        }
    }
}
