/*
 * Forwards focus changes to one of ten presenter handlers, chosen by the type fixed at
 * construction, and passes the view and focus flag through unchanged. The stored BasePresenter is
 * cast per case. Type 0 goes to the evm TransferPresenter and types 1 and 2 go to
 * GasSettingCustomPresenter and GasSettingPresenter. Types 3 to 8 go to the TransferPresenter of
 * the bsc, btc, eos, eth, heco and optimism packages, and any other value goes to the polygon one.
 * Adding a handler means adding a case number that callers then pass in.
 */
package com.soldedex.iso.plugin.base.evm.presenter;

import android.view.View;

import com.soldedex.iso.plugin.base.presenter.BasePresenter;
import com.soldedex.iso.plugin.base.presenter.GasSettingCustomPresenter;
import com.soldedex.iso.plugin.base.presenter.GasSettingPresenter;

public final class TransferFocusChangeListener implements View.OnFocusChangeListener {
    public final BasePresenter presenter;
    public final int type;

    /**
     * Nothing checks the pairing here; a presenter of the wrong class for its type throws
     * ClassCastException on the first focus change.
     */
    public TransferFocusChangeListener(BasePresenter basePresenter, int type) {
        this.type = type;
        this.presenter = basePresenter;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                TransferPresenter.onCustomDataFocusChange((TransferPresenter) this.presenter, view, hasFocus);
                break;
            case 1:
                // Cases 1 and 2 go to gas settings presenters rather than transfer ones, the first
                // for gas price and the second for gas limit.
                GasSettingCustomPresenter.onGasPriceFocusChanged((GasSettingCustomPresenter) this.presenter, view, hasFocus);
                break;
            case 2:
                GasSettingPresenter.onGasLimitFocusChanged((GasSettingPresenter) this.presenter, view, hasFocus);
                break;
            case 3:
                com.soldedex.iso.plugin.bsc.presenter.TransferPresenter.onAccountFocusChanged((com.soldedex.iso.plugin.bsc.presenter.TransferPresenter) this.presenter, view, hasFocus);
                break;
            case 4:
                com.soldedex.iso.plugin.btc.presenter.TransferPresenter.onViewFocusChanged((com.soldedex.iso.plugin.btc.presenter.TransferPresenter) this.presenter, view, hasFocus);
                break;
            case 5:
                com.soldedex.iso.plugin.eos.presenter.TransferPresenter.onEditAccountFocusChange((com.soldedex.iso.plugin.eos.presenter.TransferPresenter) this.presenter, view, hasFocus);
                break;
            case 6:
                com.soldedex.iso.plugin.eth.presenter.TransferPresenter.onEditAccountFocusChanged((com.soldedex.iso.plugin.eth.presenter.TransferPresenter) this.presenter, view, hasFocus);
                break;
            case 7:
                com.soldedex.iso.plugin.heco.presenter.TransferPresenter.onCustomDataFocusChanged((com.soldedex.iso.plugin.heco.presenter.TransferPresenter) this.presenter, view, hasFocus);
                break;
            case 8:
                com.soldedex.iso.plugin.optimism.presenter.TransferPresenter.onViewFocusChanged((com.soldedex.iso.plugin.optimism.presenter.TransferPresenter) this.presenter, view, hasFocus);
                break;
            // Type 9 and any other unlisted value, negatives included, reach the polygon handler.
            default:
                com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.onAmountFocusChanged((com.soldedex.iso.plugin.polygon.presenter.TransferPresenter) this.presenter, view, hasFocus);
                break;
        }
    }
}
