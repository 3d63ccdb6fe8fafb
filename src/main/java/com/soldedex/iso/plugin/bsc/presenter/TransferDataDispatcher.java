/*
 * Lets one TransferPresenter act as a Flowable source, a list consumer and a filter. subscribe
 * always calls loadTokens and accept always calls applyTokenList, whatever the mode. test is the
 * only method whose mode matters: it checks a WalletTable in mode 2 and an ArrayList otherwise.
 */
package com.soldedex.iso.plugin.bsc.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class TransferDataDispatcher
    implements FlowableOnSubscribe, Consumer, Predicate {

    public final TransferPresenter presenter;

    /**
     * Read only by test: 2 selects the WalletTable check, and any other value selects the
     * ArrayList check.
     */
    public final int mode;

    public TransferDataDispatcher(TransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        switch (mode) {
            default: {
                TransferPresenter.loadTokens(presenter, emitter);
                break;
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            default: {
                TransferPresenter.applyTokenList(presenter, (List) obj);
                break;
            }
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (mode) {
            case 2: {
                return TransferPresenter.isViewAlive(presenter, (WalletTable) obj);
            }
            default: {
                // Any mode other than 2, including 0 and 1, reaches this branch, so the item must
                // be an ArrayList.
                return TransferPresenter$addEditAccountChangedListener$1.isPresenterAlive(
                    presenter, (ArrayList) obj
                );
            }
        }
    }
}
