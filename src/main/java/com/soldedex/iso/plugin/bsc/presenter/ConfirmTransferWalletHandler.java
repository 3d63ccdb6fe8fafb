package com.soldedex.iso.plugin.bsc.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.io.IOException;

import sa.h_2;
import sa.i_2;
import u5.a_2;
import xa.c_2;
import xa.f_2;

/**
 * Each method forwards to a different presenter helper, so one instance can act as consumer,
 * filter and source at once.
 */
public final class ConfirmTransferWalletHandler
    implements c_2, f_2, i_2 {

    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferWalletHandler(ConfirmTransferPresenter origin) {
        this.presenter = origin;
    }

    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter.setWalletToView(
            presenter, (WalletTable) obj
        );
    }

    @Override
    public final void subscribe(h_2 emitter)
        throws IOException, a_2 {
        ConfirmTransferPresenter$onBindView$3$1.buildTransferResult(
            presenter, emitter
        );
    }

    /**
     * The value must be an Integer. Any other type fails the cast with ClassCastException before
     * the helper runs.
     */
    @Override
    public final boolean test(Object obj) {
        return ConfirmTransferPresenter$onBindView$3$1.isLifecycleActive(
            presenter, (Integer) obj
        );
    }
}
