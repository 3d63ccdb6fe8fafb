/*
 * Holds a WalletPresenter and casts it by kind. Kind 0 treats it as a ConfirmTransferPresenter for
 * onBindViewConfirmClick, and any other kind treats it as a RamManagePresenter for onRamClick.
 */
package com.soldedex.iso.plugin.iost.presenter;

import android.view.View;

import com.soldedex.iso.plugin.base.presenter.WalletPresenter;

/**
 * 以 {@link WalletPresenter} 为接收者的点击监听，按 {@code kind} 分派。
 */
public final class WalletClickListener implements View.OnClickListener {

    public final int kind;
    public final WalletPresenter presenter;

    public WalletClickListener(WalletPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A presenter that does not match the kind throws ClassCastException when the view is
        // clicked.
        switch (kind) {
            case 0:
                ConfirmTransferPresenter.onBindViewConfirmClick((ConfirmTransferPresenter) presenter, view);
                break;
            default:
                RamManagePresenter.onRamClick((RamManagePresenter) presenter, view);
                break;
        }
    }
}
