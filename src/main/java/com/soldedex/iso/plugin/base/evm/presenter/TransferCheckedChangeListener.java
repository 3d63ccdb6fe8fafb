/*
 * Routes RadioGroup check changes to one of four presenter handlers, chosen by the type fixed at
 * construction, and passes the group and checked id through unchanged. The presenter is stored as
 * a BasePresenter and cast to the class each case needs. That is the evm TransferPresenter for 0,
 * the heco TransferPresenter for 1, CpuNetManagePresenter for 2 and the optimism TransferPresenter
 * for any other value.
 */
package com.soldedex.iso.plugin.base.evm.presenter;

import android.widget.RadioGroup;

import com.soldedex.iso.plugin.base.presenter.BasePresenter;
import com.soldedex.iso.plugin.iost.presenter.CpuNetManagePresenter;

public final class TransferCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final BasePresenter presenter;
    public final int type;

    public TransferCheckedChangeListener(BasePresenter basePresenter, int type) {
        this.type = type;
        this.presenter = basePresenter;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.type) {
            case 0:
                // The cast runs on each callback, so a presenter that does not match its type
                // fails with ClassCastException when a button is checked, not at construction.
                TransferPresenter.onCustomDataRadioChecked((TransferPresenter) this.presenter, radioGroup, checkedId);
                break;
            case 1:
                com.soldedex.iso.plugin.heco.presenter.TransferPresenter.onCustomDataChecked((com.soldedex.iso.plugin.heco.presenter.TransferPresenter) this.presenter, radioGroup, checkedId);
                break;
            case 2:
                CpuNetManagePresenter.onRadioCheckedChanged((CpuNetManagePresenter) this.presenter, radioGroup, checkedId);
                break;
            default:
                com.soldedex.iso.plugin.optimism.presenter.TransferPresenter.onRadioGroupCheckedChanged((com.soldedex.iso.plugin.optimism.presenter.TransferPresenter) this.presenter, radioGroup, checkedId);
                break;
        }
    }
}
