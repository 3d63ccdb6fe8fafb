/*
 * Applies lookup results to a BaseTransferRecordPresenter. Kind 0 takes EOS node info and any
 * other kind a WalletTokenTable row, each passed with the presenter bound at construction.
 */
package com.soldedex.iso.plugin.base.presenter;

import com.soldedex.iso.dbcore.table.WalletTokenTable;
import com.soldedex.iso.netcore.bean.EosNodeInfo;

public final class TransferRecordConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final BaseTransferRecordPresenter presenter;

    public TransferRecordConsumer(BaseTransferRecordPresenter baseTransferRecordPresenter, int i) {
        kind = i;
        presenter = baseTransferRecordPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The value type is fixed by kind, so the consumer must be subscribed to a stream that
        // emits exactly that type.
        switch (kind) {
            case 0:
                BaseTransferRecordPresenter.applyEosNodeInfo(presenter, (EosNodeInfo) obj);
                return;
            default:
                BaseTransferRecordPresenter.applyWalletTokenTable(presenter, (WalletTokenTable) obj);
                return;
        }
    }
}
