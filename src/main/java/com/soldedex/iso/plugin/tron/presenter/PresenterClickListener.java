/*
 * Serves as three click handlers, chosen by the kind given at construction. Kinds 0 and 1 forward
 * the clicked view to TransferPresenter handlers, and any other kind forwards it to
 * TransferRecordPresenter.openTransfer.
 */
package com.soldedex.iso.plugin.tron.presenter;

import android.view.View;

import com.soldedex.iso.plugin.base.presenter.BasePresenter;

public final class PresenterClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a TransferPresenter for kinds 0 and 1 and a TransferRecordPresenter otherwise,
     * because each branch casts it.
     */
    public final BasePresenter presenter;

    public PresenterClickListener(BasePresenter basePresenter, int i) {
        this.kind = i;
        this.presenter = basePresenter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TransferPresenter$initView$5.onViewClick((TransferPresenter) this.presenter, view);
                return;
            case 1:
                TransferPresenter.onScanClick((TransferPresenter) this.presenter, view);
                return;
            default:
                TransferRecordPresenter.openTransfer((TransferRecordPresenter) this.presenter, view);
                return;
        }
    }
}
