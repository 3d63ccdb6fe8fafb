/*
 * Forwards clicks to TransferPresenter with the presenter and the clicked view: kind 0 calls
 * onAllAmountClick and any other kind calls onGasSettingClick.
 */
package com.soldedex.iso.plugin.heco.presenter;

import android.view.View;

public final class TransferToggleClickListener implements View.OnClickListener {

    public final int kind;
    public final TransferPresenter presenter;

    public TransferToggleClickListener(TransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A kind other than 0, such as 1, always reaches the gas-setting handler.
        switch (kind) {
            case 0:
                TransferPresenter.onAllAmountClick(presenter, view);
                break;
            default:
                TransferPresenter.onGasSettingClick(presenter, view);
                break;
        }
    }
}
