/*
 * Combines a consumer, a mapping function and a predicate for RamManagePresenter's query streams.
 * accept and apply ignore the construction index. accept always passes an ApiResponse to
 * handleResourceGroupResponse, and apply always returns buildVoteMessage's result for an
 * AccountResponse.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.netcore.api3.ApiResponse;

import io.solvotec.jeos.net.response.AccountResponse;
import io.solvotec.jeos.net.response.TableRowsResponse;

import java.util.List;

public final class RamManageQueryHandler implements io.reactivex.functions.Function, io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final RamManagePresenter ramManagePresenter;
    public final int caseIndex;

    public RamManageQueryHandler(RamManagePresenter ramManagePresenter, int caseIndex) {
        this.ramManagePresenter = ramManagePresenter;
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object response) {
        RamManagePresenter.handleResourceGroupResponse(ramManagePresenter, (ApiResponse) response);
    }

    @Override
    public Object apply(Object account) {
        return RamManagePresenter.buildVoteMessage(ramManagePresenter, (AccountResponse) account);
    }

    @Override
    public boolean test(Object value) {
        // Index 2 checks a List through isPresenterActiveForWallets. Every other index expects a
        // TableRowsResponse and asks isPresenterActiveRamMarket; any other type throws
        // ClassCastException.
        switch (caseIndex) {
            case 2:
                return RamManagePresenter.isPresenterActiveForWallets(ramManagePresenter, (List) value);
            default:
                return RamManagePresenter.isPresenterActiveRamMarket(ramManagePresenter, (TableRowsResponse) value);
        }
    }
}
