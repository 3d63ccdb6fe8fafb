package com.soldedex.iso.plugin.btc.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;

import kotlin.Pair;
import xa.c_2;
import xa.f_2;

public final class TransferWalletFilter
    implements f_2, c_2 {

    public final TransferPresenter presenter;

    public final int mode;

    public TransferWalletFilter(TransferPresenter origin, int op) {
        this.mode = op;
        this.presenter = origin;
    }

    @Override
    public final boolean test(Object obj) {
        // Mode 0 filters WalletTable values. Any other mode filters Pair values.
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
        // accept ignores mode, so every instance passes an ArrayList to showHistory, including
        // those built for filtering.
        switch (mode) {
            default: {
                TransferPresenter$addEditAccountChangedListener$1.showHistory(presenter, (ArrayList) obj);
                break;
            }
        }
    }
}
