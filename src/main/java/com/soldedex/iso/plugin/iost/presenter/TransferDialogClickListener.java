/*
 * Forwards clicks to the iost TransferPresenter with the clicked view: kind 0 goes to onScanClick
 * and every other kind to onConfirmClick.
 */
package com.soldedex.iso.plugin.iost.presenter;

import android.view.View;

/**
 * {@link TransferPresenter} 内的点击监听，按 {@code kind} 分派。
 */
public final class TransferDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final TransferPresenter presenter;

    public TransferDialogClickListener(TransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched, so kinds 1, 2 or -1 all run the confirm handler.
        switch (kind) {
            case 0:
                TransferPresenter.onScanClick(presenter, view);
                break;
            default:
                TransferPresenter.onConfirmClick(presenter, view);
                break;
        }
    }
}
