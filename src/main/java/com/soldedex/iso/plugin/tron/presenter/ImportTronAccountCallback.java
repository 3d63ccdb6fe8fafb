package com.soldedex.iso.plugin.tron.presenter;

import app.model.TronAccount;

import sa.q_2;
import sa.r_2;

import xa.c_2;

/**
 * Binds one import presenter. Both callbacks forward to it.
 */
public final class ImportTronAccountCallback implements r_2, c_2 {
    public final ImportTronAccountPresenter presenter;

    public ImportTronAccountCallback(ImportTronAccountPresenter importTronAccountPresenter) {
        this.presenter = importTronAccountPresenter;
    }

    @Override
    public final void subscribe(q_2 emitter) {
        ImportTronAccountPresenter.countWalletsForDefaultName(this.presenter, emitter);
    }

    @Override
    public final void accept(Object obj) {
        // The value must be a TronAccount, or the cast throws ClassCastException.
        ImportTronAccountPresenter.onPrivateKeyWalletReady(this.presenter, (TronAccount) obj);
    }
}
