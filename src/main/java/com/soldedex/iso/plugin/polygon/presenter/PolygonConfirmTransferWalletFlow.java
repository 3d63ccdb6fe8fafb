package com.soldedex.iso.plugin.polygon.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.io.IOException;

import sa.h_2;
import sa.i_2;
import sa.q_2;
import sa.r_2;
import u5.a_2;
import xa.c_2;

/**
 * The two subscribe overloads differ only by emitter type. The h_2 one runs transferAccounts and
 * may throw IOException; the q_2 one queries the token id.
 */
public final class PolygonConfirmTransferWalletFlow implements c_2, i_2, r_2 {
    public final ConfirmTransferPresenter presenter;

    public PolygonConfirmTransferWalletFlow(ConfirmTransferPresenter confirmTransferPresenter) {
        this.presenter = confirmTransferPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ConfirmTransferPresenter.showWallet(this.presenter, (WalletTable) obj);
    }

    @Override
    public final void subscribe(h_2 emitter) throws IOException, a_2 {
        ConfirmTransferPresenter$onBindView$3$1.transferAccounts(this.presenter, emitter);
    }

    @Override
    public final void subscribe(q_2 observableEmitter) {
        ConfirmTransferPresenter$onBindView$3$1.queryTokenId(this.presenter, observableEmitter);
    }
}
