/*
 * Serves TransferRecordPresenter as a Consumer that passes a String to applyBalance and as a
 * Predicate that passes an Integer to isNotDestroyed. It has no kind, so every instance does the
 * same.
 */
package com.soldedex.iso.plugin.heco.presenter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * {@link TransferRecordPresenter} 内 Rx 链上的消费与过滤回调。
 */
public final class TransferRecordConsumer implements Predicate, Consumer {

    public final TransferRecordPresenter presenter;

    public TransferRecordConsumer(TransferRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        TransferRecordPresenter.applyBalance(this.presenter, (String) o);
    }

    @Override
    public final boolean test(Object o) {
        return TransferRecordPresenter.isNotDestroyed(
                this.presenter,
                (Integer) o
        );
    }
}
