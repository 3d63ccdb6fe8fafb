/*
 * One object acts as a Consumer and a Predicate for TransferPresenter's chains. accept dispatches
 * by kind to a token-id, wallet or account-list handler, while test ignores kind and always
 * filters String addresses through isViewAliveForAddress.
 */
package com.soldedex.iso.plugin.heco.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * {@link TransferPresenter} 内 Rx 链上的消费与过滤回调，按 {@code kind} 分派。
 */
public final class TransferWalletConsumer implements Predicate, Consumer {

    public final int kind;
    public final TransferPresenter presenter;

    public TransferWalletConsumer(TransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        // Kind 1 expects an Integer and kind 2 a WalletTable. Kind 0, like any value other than 1
        // or 2, falls to default and must receive an ArrayList.
        switch (kind) {
            case 1:
                TransferPresenter.onTokenIdChanged(presenter, (Integer) o);
                break;
            case 2:
                TransferPresenter.onWalletLoaded(presenter, (WalletTable) o);
                break;
            default:
                TransferPresenter$addEditAccountChangedListener$1.onAccountsLoaded(presenter, (ArrayList) o);
                break;
        }
    }

    @Override
    public final boolean test(Object o) {
        return TransferPresenter.isViewAliveForAddress(presenter, (String) o);
    }
}
