/*
 * One object fills a Predicate slot and a Consumer slot in TransferPresenter's chains. In each
 * method, kind selects a different handler.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * {@link TransferPresenter} 内 Rx 链式调用的消费与过滤回调，按 {@code kind} 分派。
 */
public final class TransferFilterConsumer implements Predicate, Consumer {

    public final int kind;
    public final TransferPresenter presenter;

    public TransferFilterConsumer(TransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        // Kind 0 filters WalletTable values through isWalletLifecycleActive. Kind 1 and any other
        // value filter an ArrayList through the account-list check.
        switch (kind) {
            case 0:
                return TransferPresenter.isWalletLifecycleActive(this.presenter, (WalletTable) o);
            default:
                return TransferPresenter$addEditAccountChangedListener$1.isViewAliveForAccounts(this.presenter, (ArrayList) o);
        }
    }

    @Override
    public final void accept(Object o) {
        // Here kind 1 is the special case and takes a List for onPublicWalletsLoaded, while kind 0
        // and all others take a kotlin Pair. So kind 0 filters wallets but consumes balances.
        switch (kind) {
            case 1:
                TransferPresenter.onPublicWalletsLoaded(presenter, (List) o);
                break;
            default:
                TransferPresenter.onBalanceLoaded(presenter, (Pair) o);
                break;
        }

    }
}
