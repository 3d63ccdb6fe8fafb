/*
 * Gives the transfer presenter a Consumer and a Predicate in one object. test always runs the
 * account-list filter on an ArrayList, and accept uses the kind to deliver either a loaded List or
 * a String result.
 */
package com.soldedex.iso.plugin.eth.presenter;

import java.util.ArrayList;
import java.util.List;

public final class TransferResultConsumer implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferResultConsumer(TransferPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 expects a List; every other kind expects a String.
        switch (this.kind) {
            case 0:
                TransferPresenter.onListLoaded(this.presenter, (List) obj);
                return;
            default:
                TransferPresenter.onTextResult(this.presenter, (String) obj);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        return TransferPresenter$addEditAccountChangedListener$1.filterAccounts(this.presenter, (ArrayList) obj);
    }
}
