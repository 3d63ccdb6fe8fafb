/*
 * Lets one ConfirmTransferPresenter act as both an RxJava Consumer and a Predicate. accept picks a
 * static handler by kind, while test ignores kind and always runs the token-id liveness check on
 * an Integer.
 */
package com.soldedex.iso.plugin.heco.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * {@link ConfirmTransferPresenter} 内 Rx 链上的消费与过滤回调，按 {@code kind} 分派。
 */
public final class ConfirmTransferConsumer implements Consumer, Predicate {

    public final int kind;
    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferConsumer(ConfirmTransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        // Kind 0 expects a WalletTable. Every other kind, for example 1, expects a
        // TransferAccountsReturnBean, and a value of the other type fails the cast with
        // ClassCastException.
        switch (kind) {
            case 0:
                ConfirmTransferPresenter.onWalletLoaded(presenter, (WalletTable) o);
                break;
            default:
                ConfirmTransferPresenter$onBindView$3$1.onTransferResult(this.presenter, (TransferAccountsReturnBean) o);
                break;
        }
    }

    @Override
    public final boolean test(Object o) {
        return ConfirmTransferPresenter$onBindView$3$1.isViewAliveForTokenId(this.presenter, (Integer) o);
    }
}
