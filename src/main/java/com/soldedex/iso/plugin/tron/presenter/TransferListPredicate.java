package com.soldedex.iso.plugin.tron.presenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import sa.h_2;
import sa.i_2;

import xa.c_2;
import xa.f_2;

public final class TransferListPredicate implements i_2, c_2, f_2 {
    public final int kind;
    public final TransferPresenter presenter;

    public TransferListPredicate(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        // Only kind 2 tests the balance Pair. Every other kind tests the history lifecycle against
        // an ArrayList.
        switch (this.kind) {
            case 2:
                return TransferPresenter.isBalanceViewAlive(this.presenter, (Pair) obj);
            default:
                return TransferPresenter$addEditAccountChangedListener$1.isHistoryLifecycleAlive(this.presenter, (ArrayList) obj);
        }
    }

    /**
     * Ignores kind. IOException is declared because loadWalletResource can throw it.
     */
    @Override
    public final void subscribe(h_2 emitter) throws IOException {
        TransferPresenter.loadWalletResource(this.presenter, emitter);
    }

    /**
     * Ignores kind; the value must be a List.
     */
    @Override
    public final void accept(Object obj) {
        TransferPresenter.applyWalletTokenList(this.presenter, (List) obj);
    }
}
