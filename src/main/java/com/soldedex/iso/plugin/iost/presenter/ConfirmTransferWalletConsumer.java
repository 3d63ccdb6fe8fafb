/*
 * Holds a BasePresenter and casts it to the concrete presenter each callback needs, so the
 * expected presenter type depends on which method is called and on kind.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.plugin.base.presenter.BasePresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * 以 {@link BasePresenter} 为接收者的消费与过滤回调，按 {@code kind} 分派。
 */
public final class ConfirmTransferWalletConsumer implements Consumer, Predicate {

    public final BasePresenter presenter;
    public final int kind;

    public ConfirmTransferWalletConsumer(BasePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 needs a ConfirmTransferPresenter and a WalletTable. Any other kind needs a
        // CpuNetManagePresenter and a Throwable for handleRedeemError.
        switch (kind) {
            case 0:
                ConfirmTransferPresenter.initWalletFinishSetWallet((ConfirmTransferPresenter) presenter, (WalletTable) value);
                break;
            default:
                CpuNetManagePresenter$getManualRedeem$1.handleRedeemError((CpuNetManagePresenter) presenter, (Throwable) value);
                break;
        }
    }

    @Override
    public final boolean test(Object o) {
        // test ignores kind and always casts the presenter to TransferRecordPresenter.
        return TransferRecordPresenter.isNotDestroyed((TransferRecordPresenter) presenter, (Integer) o);
    }
}
