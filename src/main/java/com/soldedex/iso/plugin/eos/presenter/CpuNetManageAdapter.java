/*
 * One class serves three Rx roles for the CPU/NET presenter, as filter, consumer and mapping
 * function; mode chooses the branch in test and accept, while apply ignores it.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.netcore.api3.ApiResponse;

import io.solvotec.jeos.net.response.AccountResponse;

public final class CpuNetManageAdapter implements io.reactivex.functions.Predicate, io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    public final int mode;
    public final CpuNetManagePresenter presenter;

    public CpuNetManageAdapter(CpuNetManagePresenter cpuNetManagePresenter, int mode) {
        this.mode = mode;
        this.presenter = cpuNetManagePresenter;
    }

    @Override
public final void accept(Object obj) {
        // Mode 1 applies a WalletTable; 0 and any other value treat the item as a Throwable for
        // the redeem error handler.
        switch (this.mode) {
            case 1:
                CpuNetManagePresenter.applyWallet(this.presenter, (WalletTable) obj);
                return;
            default:
                CpuNetManagePresenter$getManualRedeem$1.handleRedeemError(this.presenter, (Throwable) obj);
                return;
        }
    }

    @Override
public final Object apply(Object obj) {
        // Returns whatever parseBalance builds from the ApiResponse, in every mode.
        return CpuNetManagePresenter.parseBalance(this.presenter, (ApiResponse) obj);
    }

    @Override
public final boolean test(Object obj) {
        // Both branches take an AccountResponse: mode 0 checks the verification view, every other
        // mode checks the vote view.
        switch (this.mode) {
            case 0:
                return CpuNetManagePresenter.isVerificationViewAlive(this.presenter, (AccountResponse) obj);
            default:
                return CpuNetManagePresenter.isVoteViewAlive(this.presenter, (AccountResponse) obj);
        }
    }
}
