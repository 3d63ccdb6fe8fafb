/*
 * Click listener that routes a tap to one of three fee handlers on the btc TransferPresenter by
 * mode: 0 to onFeeLevelClick, 1 to onFeeRateClick, and any other value to onFeeAdjust. The view is
 * passed through unchanged.
 */
package com.soldedex.iso.plugin.btc.presenter;

import android.view.View;

public final class TransferFeeClickHandler
    implements View.OnClickListener {

    public final TransferPresenter presenter;

    public final int mode;

    public TransferFeeClickHandler(TransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                TransferPresenter.onFeeLevelClick(presenter, v);
                break;
            }
            case 1: {
                TransferPresenter.onFeeRateClick(presenter, v);
                break;
            }
            default: {
                TransferPresenter.onFeeAdjust(presenter, v);
                break;
            }
        }
    }
}
