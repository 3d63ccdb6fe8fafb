/*
 * Gives TransferPresenter a Flowable source and a filter in one object. subscribe ignores kind and
 * always delegates to emitBalance, while test uses kind to choose between the wallet and the
 * account-list liveness checks.
 */
package com.soldedex.iso.plugin.heco.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Predicate;

/**
 * {@link TransferPresenter} 内 Rx 链上的订阅与过滤逻辑。
 */
public final class TransferListSubscriber implements FlowableOnSubscribe, Predicate  {

    public final int kind;
    public final TransferPresenter presenter;

    public TransferListSubscriber(TransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        TransferPresenter.emitBalance(presenter, emitter);
    }

    @Override
    public final boolean test(Object o) {
        // Kind 1 expects a WalletTable. Kind 0 and every other value expect an ArrayList, so kind
        // 0 is the account-list filter.
        switch (kind) {
            case 1:
                return TransferPresenter.isViewAliveForWallet(presenter, (WalletTable) o);
            default:
                return TransferPresenter$addEditAccountChangedListener$1.isViewAliveForAccounts(this.presenter,
                        (ArrayList) o);
        }
    }
}
