package com.soldedex.iso.plugin.heco.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;

import sa.h_2;
import sa.i_2;
import xa.f_2;

/**
 * {@link TransferPresenter} 内 Rx 链上的订阅与过滤逻辑。
 */
public final class TransferListSubscriber implements i_2, f_2  {

    public final int kind;
    public final TransferPresenter presenter;

    public TransferListSubscriber(TransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    /**
     * This ignores kind, so every instance emits the balance through the same presenter method.
     */
    @Override
    public final void subscribe(h_2 emitter) {
        TransferPresenter.emitBalance(presenter, emitter);
    }

    /**
     * Kind 1 expects a WalletTable. Any other kind, including 0, expects an ArrayList of accounts.
     */
    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 1:
                return TransferPresenter.isViewAliveForWallet(presenter, (WalletTable) o);
            default:
                return TransferPresenter$addEditAccountChangedListener$1.isViewAliveForAccounts(this.presenter,
                        (ArrayList) o);
        }
    }
}
