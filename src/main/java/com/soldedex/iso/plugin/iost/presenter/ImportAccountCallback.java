package com.soldedex.iso.plugin.iost.presenter;

import kotlin.Pair;

import sa.r_2;

/**
 * One instance serves both sides for the same presenter: subscribe() starts the dialog results and
 * accept() handles each one. accept() casts to Pair.
 */
public final class ImportAccountCallback implements r_2, xa.c_2 {
    public final ImportAccountPresenter presenter;

    public ImportAccountCallback(ImportAccountPresenter importAccountPresenter) {
        this.presenter = importAccountPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ImportAccountPresenter.handleDialogResult(this.presenter, (Pair) obj);
    }

    @Override
    public final void subscribe(sa.q_2 emitter) {
        ImportAccountPresenter.subscribeDialogResults(this.presenter, emitter);
    }
}
