package com.soldedex.iso.plugin.optimism.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.io.IOException;

import sa.h_2;
import sa.i_2;
import u5.a_2;
import xa.c_2;
import xa.f_2;

/**
 * One presenter-bound object serves three roles. Each entry point casts its argument, so a value
 * of another type throws ClassCastException rather than being skipped.
 */
public final class ConfirmTransferWalletFlow implements c_2, f_2, i_2 {
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferWalletFlow(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        return ConfirmTransferPresenter$onBindView$3$1.isViewNotDestroyed(this.presenter, (Integer) obj);
    }

    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter.showWallet(this.presenter, (WalletTable) obj);
    }

    @Override
    public final void subscribe(h_2 emitter) throws IOException, a_2 {
        ConfirmTransferPresenter$onBindView$3$1.verifyPasswordAndTransfer(this.presenter, emitter);
    }
}
