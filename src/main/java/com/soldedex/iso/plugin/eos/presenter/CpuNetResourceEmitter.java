/*
 * Acts as an RxJava Flowable source for one of three resource operations of CpuNetManagePresenter.
 * It captures the presenter, the wallet data row and the account name at construction. On
 * subscribe it passes them, with the emitter, to the helper chosen by the index, and each new
 * subscription runs that helper again with the same captured values.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletDataTable;

public final class CpuNetResourceEmitter implements io.reactivex.FlowableOnSubscribe {
    public final CpuNetManagePresenter cpuNetPresenter;
    public final WalletDataTable walletDataTable;
    public final String accountName;
    public final int caseIndex;

    public CpuNetResourceEmitter(CpuNetManagePresenter cpuNetPresenter, WalletDataTable walletDataTable, String accountName, int caseIndex) {
        this.cpuNetPresenter = cpuNetPresenter;
        this.walletDataTable = walletDataTable;
        this.accountName = accountName;
        this.caseIndex = caseIndex;
    }

    @Override
    public void subscribe(io.reactivex.FlowableEmitter emitter) throws Exception {
        // Index 0 runs emitManualRedeem and 1 runs emitRedeem; 2 or any other index runs
        // emitRentResources. An exception thrown by a helper leaves subscribe, and RxJava's
        // Flowable creation delivers it downstream as an error.
        switch (caseIndex) {
            case 0:
                CpuNetManagePresenter$getManualRedeem$1.emitManualRedeem(cpuNetPresenter, walletDataTable, accountName, emitter);
                break;
            case 1:
                CpuNetManagePresenter$getRedeem$1.emitRedeem(cpuNetPresenter, walletDataTable, accountName, emitter);
                break;
            default:
                CpuNetManagePresenter$getRentResources$1.emitRentResources(cpuNetPresenter, walletDataTable, accountName, emitter);
                break;
        }
    }
}
