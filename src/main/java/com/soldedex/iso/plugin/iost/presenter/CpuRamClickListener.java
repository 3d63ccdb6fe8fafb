/*
 * Holds a BasePresenter and, per kind, casts it to one of three presenter types before calling
 * that type's static click handler with the view.
 */
package com.soldedex.iso.plugin.iost.presenter;

import android.view.View;

import com.soldedex.iso.plugin.base.presenter.BasePresenter;

/**
 * 以 {@link BasePresenter} 为接收者的点击监听，按 {@code kind} 分派。
 */
public final class CpuRamClickListener implements View.OnClickListener {

    public final int kind;
    public final BasePresenter presenter;

    public CpuRamClickListener(BasePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 needs a CpuNetManagePresenter, kind 1 a RamManagePresenter, and any other kind a
        // TransferRecordPresenter. A wrong pairing throws ClassCastException on click.
        switch (kind) {
            case 0:
                CpuNetManagePresenter.onSbDialogClick((CpuNetManagePresenter) presenter, view);
                break;
            case 1:
                RamManagePresenter.onRamAction((RamManagePresenter) presenter, view);
                break;
            default:
                TransferRecordPresenter.openTransferPage((TransferRecordPresenter) presenter, view);
                break;
        }
    }
}
