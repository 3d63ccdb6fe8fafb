/*
 * Serves two TransferPresenter click actions: type 0 calls onConfirmClick and any other type calls
 * onAdvancedSettingsToggle, each with the clicked view.
 */
package com.soldedex.iso.plugin.base.evm.presenter;

import android.view.View;

public final class TransferOptionClickListener implements View.OnClickListener {
    public final TransferPresenter presenter;
    public final int type;

    public TransferOptionClickListener(TransferPresenter transferPresenter, int type) {
        this.type = type;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TransferPresenter.onConfirmClick(this.presenter, view);
                break;
            // Values such as 1 or 5 both reach the advanced settings toggle.
            default:
                TransferPresenter.onAdvancedSettingsToggle(this.presenter, view);
                break;
        }
    }
}
