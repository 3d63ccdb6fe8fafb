/*
 * Filter and consumer for a btc TransferPresenter. test uses the mode to pick the liveness check,
 * on a WalletTable in mode 0 and on a kotlin Pair otherwise. accept ignores the mode and always
 * shows history from an ArrayList, so one instance filters one item type but consumes another.
 */
package com.soldedex.iso.plugin.btc.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;

import kotlin.Pair;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class TransferWalletFilter
    implements Predicate, Consumer {

    public final TransferPresenter presenter;

    /**
     * Consulted only by test; accept behaves the same for every value.
     */
    public final int mode;

    public TransferWalletFilter(TransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final boolean test(Object obj) {
        switch (mode) {
            case 0: {
                return TransferPresenter.isWalletViewAlive(presenter, (WalletTable) obj);
            }
            default: {
                return TransferPresenter.isBalanceViewAlive(presenter, (Pair) obj);
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            default: {
                TransferPresenter$addEditAccountChangedListener$1.showHistory(presenter, (ArrayList) obj);
                break;
            }
        }
    }
}
