/*
 * Gives the transfer presenter a Flowable source that calls queryBalance and a filter whose check
 * depends on mode; subscribe ignores mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import io.solvotec.jeos.net.response.AccountResponse;

import java.util.ArrayList;

public final class TransferFilterAdapter implements io.reactivex.FlowableOnSubscribe, io.reactivex.functions.Predicate {
    public final int mode;
    public final TransferPresenter presenter;

    public TransferFilterAdapter(TransferPresenter transferPresenter, int mode) {
        this.mode = mode;
        this.presenter = transferPresenter;
    }

    @Override
public final void subscribe(io.reactivex.FlowableEmitter emitter) {
        TransferPresenter.queryBalance(this.presenter, emitter);
    }

    @Override
public final boolean test(Object obj) {
        // Mode 1 tests a WalletTable, 2 an AccountResponse, and 0 or any other value an ArrayList
        // through the account-listener view check; the stream's item type must match the mode.
        switch (this.mode) {
            case 1:
                return TransferPresenter.isViewActiveForWallet(this.presenter, (WalletTable) obj);
            case 2:
                return TransferPresenter.isViewActiveForAccount(this.presenter, (AccountResponse) obj);
            default:
                return TransferPresenter$addEditAccountChangedListener$1.isViewAlive(this.presenter, (ArrayList) obj);
        }
    }
}
