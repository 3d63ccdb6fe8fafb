/*
 * Bundles three RxJava roles for a ConfirmTransferPresenter: a Flowable source, a filter and a
 * consumer, each delegating to a static helper with the presenter passed first. subscribe builds
 * the transfer result into the emitter, test checks an Integer through isLifecycleActive, and
 * accept hands a WalletTable to setWalletToView.
 */
package com.soldedex.iso.plugin.bsc.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.io.IOException;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import org.web3j.crypto.CipherException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class ConfirmTransferWalletHandler
    implements Consumer, Predicate, FlowableOnSubscribe {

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
    public final void subscribe(FlowableEmitter emitter)
        throws IOException, CipherException {
        ConfirmTransferPresenter$onBindView$3$1.buildTransferResult(
            presenter, emitter
        );
    }

    @Override
    public final boolean test(Object obj) {
        return ConfirmTransferPresenter$onBindView$3$1.isLifecycleActive(
            presenter, (Integer) obj
        );
    }
}
