/*
 * Carries an index alongside the presenter and picks its handler from which constructor was used,
 * not from a kind argument.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.chain.iost.IOSTTransaction;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * {@link CpuNetManagePresenter} 内 Rx 链式调用的消费回调；参数顺序决定 {@code kind}。
 */
public final class CpuNetManageRedeemConsumer implements Consumer {

    public final int kind;
    public final int index;
    public final CpuNetManagePresenter presenter;

    /**
     * The (presenter, index) order sets kind 0, which passes the index and a List to
     * onPublicWalletsLoaded.
     */
    public CpuNetManageRedeemConsumer(CpuNetManagePresenter presenter, int index) {
        this.index =index;
        this.kind = 0;
        this.presenter = presenter;
    }

    /**
     * The (index, presenter) order sets kind 1, which passes the index and an IOSTTransaction to
     * handlePledgeResult.
     */
    public CpuNetManageRedeemConsumer(int index, CpuNetManagePresenter presenter) {
        this.kind = 1;
        this.index =index;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                CpuNetManagePresenter.onPublicWalletsLoaded(presenter, index, (List) o);
                break;
            default:
                CpuNetManagePresenter$getPledgeResources$1.handlePledgeResult(index, presenter, (IOSTTransaction) o);
                break;
        }
    }
}
