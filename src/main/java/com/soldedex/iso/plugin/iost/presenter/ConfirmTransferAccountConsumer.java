package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean;

import sa.q_2;
import sa.r_2;
import xa.c_2;
import xa.f_2;

/**
 * {@link ConfirmTransferPresenter} 内 Rx 链上的消费、过滤与订阅回调。
 */
public final class ConfirmTransferAccountConsumer implements c_2, f_2, r_2 {

    public final ConfirmTransferPresenter presenter;

    public ConfirmTransferAccountConsumer(ConfirmTransferPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The item must be a TransferAccountsReturnBean.
     */
    @Override
    public final void accept(Object it) {
        ConfirmTransferPresenter.getTransferAccountsOnResult(this.presenter, (TransferAccountsReturnBean) it);
    }

    /**
     * When this object is the source, initWalletFinishSubscribe drives the emitter.
     */
    @Override
    public final void subscribe(q_2 emitter) {
        ConfirmTransferPresenter.initWalletFinishSubscribe(this.presenter, emitter);
    }

    /**
     * The filter item must be an Integer token id.
     */
    @Override
    public final boolean test(Object obj) {
        return ConfirmTransferPresenter.isViewAliveForTokenId(this.presenter, (Integer) obj);
    }
}
