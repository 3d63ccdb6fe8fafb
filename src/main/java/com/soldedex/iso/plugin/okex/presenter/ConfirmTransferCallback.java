/*
 * Combines three ConfirmTransferPresenter callbacks for transfer confirmation in one object: a
 * consumer of the loaded wallet, the body of a result Observable and a predicate over transfer
 * responses.
 */
package com.soldedex.iso.plugin.okex.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ConfirmTransferCallback implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate, ObservableOnSubscribe {
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferCallback(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter.onWalletLoaded(this.presenter, (WalletTable) obj);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The emitter is passed on unchanged, so emitResult decides what is emitted and when the
        // stream ends.
        ConfirmTransferPresenter$onBindView$3$1.emitResult(this.presenter, emitter);
    }

    @Override
    public final boolean test(Object obj) {
        return ConfirmTransferPresenter$onBindView$3$1.filterTransferResult(this.presenter, (TransferAccountsReturnBean) obj);
    }
}
