/*
 * Gives a btc TransferPresenter three RxJava roles with no mode. As a Flowable source it
 * subscribes to account changes, as a consumer it applies an ApiResponse, and as a filter it
 * checks an ArrayList through isAlive. Each call passes the stored presenter first, so one
 * instance can fill all three positions in a chain.
 */
package com.soldedex.iso.plugin.btc.presenter;

import com.soldedex.iso.netcore.api3.ApiResponse;

import java.util.ArrayList;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class TransferAccountSubscriber
    implements FlowableOnSubscribe, Consumer, Predicate {

    public final TransferPresenter presenter;

    public TransferAccountSubscriber(TransferPresenter origin) {
        this.presenter = origin;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        TransferPresenter.subscribeAccountChanges(presenter, emitter);
    }

    @Override
    public final void accept(Object obj) {
        TransferPresenter.applyApiResponse(presenter, (ApiResponse) obj);
    }

    @Override
    public final boolean test(Object obj) {
        return TransferPresenter$addEditAccountChangedListener$1.isAlive(presenter, (ArrayList) obj);
    }
}
