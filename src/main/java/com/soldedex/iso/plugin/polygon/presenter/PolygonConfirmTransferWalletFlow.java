/*
 * Groups three callbacks for one ConfirmTransferPresenter. accept passes each WalletTable to
 * showWallet, while the two subscribe overloads hand their emitters to transfer and token-id
 * routines.
 */
package com.soldedex.iso.plugin.polygon.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.io.IOException;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.web3j.crypto.CipherException;
import io.reactivex.functions.Consumer;

/**
 * The two subscribe overloads differ only by emitter type. The FlowableEmitter one runs transferAccounts and
 * may throw IOException; the ObservableEmitter one queries the token id.
 */
public final class PolygonConfirmTransferWalletFlow implements Consumer, FlowableOnSubscribe, ObservableOnSubscribe {
    public final ConfirmTransferPresenter presenter;

    public PolygonConfirmTransferWalletFlow(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter.showWallet(this.presenter, (WalletTable) obj);
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) throws IOException, CipherException {
        // Exceptions thrown by transferAccounts leave subscribe; under Flowable.create RxJava
        // catches them and delivers them to the subscriber as onError.
        ConfirmTransferPresenter$onBindView$3$1.transferAccounts(this.presenter, emitter);
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // Java picks this overload from the emitter type. Observable.create(this) reaches here,
        // and Flowable.create(this) reaches the FlowableEmitter version.
        ConfirmTransferPresenter$onBindView$3$1.queryTokenId(this.presenter, observableEmitter);
    }
}
