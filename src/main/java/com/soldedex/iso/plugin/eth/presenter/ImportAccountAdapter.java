package com.soldedex.iso.plugin.eth.presenter;

import kotlin.Pair;

import sa.q_2;
import sa.r_2;

/**
 * There is no kind here. accept always forwards a Pair to onPairLoaded, and subscribe always
 * starts the import subscription.
 */
public final class ImportAccountAdapter implements r_2, xa.c_2 {
    public final ImportAccountPresenter presenter;

    public ImportAccountAdapter(ImportAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ImportAccountPresenter.onPairLoaded(this.presenter, (Pair) obj);
    }

    @Override
    public final void subscribe(q_2 observableEmitter) {
        ImportAccountPresenter.subscribeImport(this.presenter, observableEmitter);
    }
}
