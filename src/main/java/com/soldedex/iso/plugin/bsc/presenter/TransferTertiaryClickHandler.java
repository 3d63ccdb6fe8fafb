/*
 * Click listener for a TransferPresenter that picks one of two actions by mode. Mode 0 toggles the
 * advanced settings; any other value shows the currency choice.
 */
package com.soldedex.iso.plugin.bsc.presenter;

import android.view.View;

public final class TransferTertiaryClickHandler
    implements View.OnClickListener {

    public final TransferPresenter presenter;

    public final int mode;

    public TransferTertiaryClickHandler(TransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // The default label is written first, but Java still matches case 0 before falling
            // back to it, so the order here has no effect.
            default: {
                TransferPresenter.showCurrencyChoice(presenter, v);
                break;
            }
            case 0: {
                TransferPresenter.toggleAdvancedSettings(presenter, v);
                break;
            }
        }
    }
}
