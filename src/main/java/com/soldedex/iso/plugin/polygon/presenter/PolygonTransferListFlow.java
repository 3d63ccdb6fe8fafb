/*
 * Feeds and filters transfer-history lists. subscribe lets TransferPresenter.loadTransferList emit
 * into a Flowable. test keeps only those ArrayList items for which isLifecycleActive returns true.
 */
package com.soldedex.iso.plugin.polygon.presenter;

import java.util.ArrayList;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Predicate;

public final class PolygonTransferListFlow implements FlowableOnSubscribe, Predicate {
    public final TransferPresenter presenter;

    public PolygonTransferListFlow(TransferPresenter transferPresenter) {
        this.presenter = transferPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        // Each item must be an ArrayList; any other non-null List type throws ClassCastException
        // at this cast.
        return TransferPresenter$addEditAccountChangedListener$1.isLifecycleActive(this.presenter, (ArrayList) obj);
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        TransferPresenter.loadTransferList(this.presenter, emitter);
    }
}
