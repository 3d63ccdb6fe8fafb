/*
 * Lets one object serve three stages of a wallet-confirmation pipeline on
 * ConfirmTransferPresenter. test filters Integer values through a static check, and accept passes
 * each WalletTable to showWallet. subscribe drives a Flowable by handing its emitter to a
 * password-verifying transfer routine. There is no kind field, so each method calls a fixed
 * target.
 */
package com.soldedex.iso.plugin.optimism.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.io.IOException;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import org.web3j.crypto.CipherException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class ConfirmTransferWalletFlow implements Consumer, Predicate, FlowableOnSubscribe {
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
    public final void subscribe(FlowableEmitter emitter) throws IOException, CipherException {
        ConfirmTransferPresenter$onBindView$3$1.verifyPasswordAndTransfer(this.presenter, emitter);
    }
}
