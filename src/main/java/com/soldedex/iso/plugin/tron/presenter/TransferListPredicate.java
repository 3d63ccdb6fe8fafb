/*
 * Serves a TransferPresenter in three RxJava roles. As a Predicate it returns isBalanceViewAlive
 * for a Pair under kind 2 and isHistoryLifecycleAlive for an ArrayList under any other kind. As a
 * Flowable source it runs loadWalletResource, and as a Consumer it passes a token List to
 * applyWalletTokenList.
 */
package com.soldedex.iso.plugin.tron.presenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class TransferListPredicate implements FlowableOnSubscribe, Consumer, Predicate {
    /**
     * Read only by test; subscribe and accept behave the same for every kind.
     */
    public final int kind;
    public final TransferPresenter presenter;

    public TransferListPredicate(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 2:
                return TransferPresenter.isBalanceViewAlive(this.presenter, (Pair) obj);
            default:
                return TransferPresenter$addEditAccountChangedListener$1.isHistoryLifecycleAlive(this.presenter, (ArrayList) obj);
        }
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) throws IOException {
        TransferPresenter.loadWalletResource(this.presenter, emitter);
    }

    @Override
    public final void accept(Object obj) {
        TransferPresenter.applyWalletTokenList(this.presenter, (List) obj);
    }
}
