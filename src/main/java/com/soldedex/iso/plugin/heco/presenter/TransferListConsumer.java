/*
 * Consumes three types of value from TransferPresenter's Rx chains and forwards each to a static
 * handler picked by kind.
 */
package com.soldedex.iso.plugin.heco.presenter;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * {@link TransferPresenter} 内 Rx 链上的消费与错误回调，按 {@code kind} 分派。
 */
public final class TransferListConsumer implements Consumer {

    public final int kind;
    public final TransferPresenter presenter;

    public TransferListConsumer(TransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        // Kind 0 takes a String, kind 1 a List, and every other kind a Throwable. The value must
        // match its kind's type or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                TransferPresenter.applyAddress(presenter, (String) o);
                break;
            case 1:
                TransferPresenter.onTokenListLoaded(presenter, (List) o);
                break;
            default:
                TransferPresenter$addEditAccountChangedListener$1.onAccountsError(presenter, (Throwable) o);
                break;
        }
    }
}
