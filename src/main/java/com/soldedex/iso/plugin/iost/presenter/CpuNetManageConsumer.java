/*
 * Forwards values from CpuNetManagePresenter's Rx chains to four static handlers chosen by kind: a
 * List, a WalletTable, and String responses for the manual and the ordinary redeem handlers.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.List;

import org.json.JSONException;

import io.reactivex.functions.Consumer;

/**
 * {@link CpuNetManagePresenter} 内 Rx 链式调用的消费回调，按 {@code kind} 分派。
 */
public final class CpuNetManageConsumer implements Consumer {

    public final int kind;
    public final CpuNetManagePresenter presenter;

    public CpuNetManageConsumer(CpuNetManagePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    /**
     * RxJava's Consumer.accept may throw any Exception, so the declared JSONException passes out
     * of accept to the chain instead of being caught here.
     */
    @Override
    public final void accept(Object o) throws JSONException {
        // Kind 2 goes to the manual-redeem handler. Kind 3, or any value above 2 or below 0, goes
        // to handleRedeemResult; both take a String.
        switch (kind) {
            case 0:
                CpuNetManagePresenter.onResGroupLoaded(presenter, (List) o);
                break;
            case 1:
                CpuNetManagePresenter.onWalletLoaded(presenter, (WalletTable) o);
                break;
            case 2:
                CpuNetManagePresenter$getManualRedeem$1.handleRedeemResponse(presenter, (String) o);
                break;
            default:
                CpuNetManagePresenter$getRedeem$1.handleRedeemResult(presenter, (String) o);
                break;
        }
    }
}
