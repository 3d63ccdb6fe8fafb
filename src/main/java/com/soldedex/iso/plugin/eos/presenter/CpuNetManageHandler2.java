/*
 * Bundles three RxJava callback roles for CpuNetManagePresenter in one class: a consumer, an
 * ObservableOnSubscribe source and a predicate. Each role forwards the presenter and the cast
 * value or emitter to a static presenter helper. The construction index matters only to accept and
 * test; subscribe ignores it.
 */
package com.soldedex.iso.plugin.eos.presenter;

import java.util.List;

import kotlin.Pair;

public final class CpuNetManageHandler2 implements io.reactivex.functions.Predicate, io.reactivex.ObservableOnSubscribe, io.reactivex.functions.Consumer {
    public final CpuNetManagePresenter cpuNetPresenter;
    public final int caseIndex;

    public CpuNetManageHandler2(CpuNetManagePresenter cpuNetPresenter, int caseIndex) {
        this.cpuNetPresenter = cpuNetPresenter;
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object data) {
        // Only index 2 reaches onVoteError with a Throwable. Every other index, including 0, casts
        // the value to a kotlin Pair and calls handleResourceGroupResponse.
        switch (caseIndex) {
            default: CpuNetManagePresenter.handleResourceGroupResponse(cpuNetPresenter, (Pair) data); break;
            case 2: CpuNetManagePresenter.onVoteError(cpuNetPresenter, (Throwable) data); break;
        }
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) {
        // The emitter goes to emitWalletForBalance, which decides what to emit and when; the index
        // is not consulted here.
        CpuNetManagePresenter.emitWalletForBalance(cpuNetPresenter, emitter);
    }

    @Override
    public boolean test(Object value) {
        // Indices 0, 4, 5 and 6 pick their own checks. Indices 1, 2, 3 and any above 6 cast to
        // String and fall to isRentResourcesViewActive.
        switch (caseIndex) {
            case 0: return CpuNetManagePresenter.isPublicListViewAlive(cpuNetPresenter, (List) value);
            case 4: return CpuNetManagePresenter$getManualRedeem$1.isManualRedeemViewActive(cpuNetPresenter, (String) value);
            case 5: return CpuNetManagePresenter$getPledgeResources$1.isPledgeResourcesViewActive(cpuNetPresenter, (String) value);
            case 6: return CpuNetManagePresenter$getRedeem$1.isRedeemViewActive(cpuNetPresenter, (String) value);
            default: return CpuNetManagePresenter$getRentResources$1.isRentResourcesViewActive(cpuNetPresenter, (String) value);
        }
    }
}
