/*
 * Supplies RxJava predicates for the agent-vote flows, with one class standing in for five checks.
 * The index given at construction picks which AgentVotePresenter helper answers test and what type
 * the incoming value is cast to.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;

import io.solvotec.jeos.net.response.AccountResponse;

import java.util.List;

public final class AgentVoteFilter implements io.reactivex.functions.Predicate {
    public final AgentVotePresenter agentVotePresenter;
    public final int caseIndex;

    public AgentVoteFilter(AgentVotePresenter agentVotePresenter, int caseIndex) {
        this.agentVotePresenter = agentVotePresenter;
        this.caseIndex = caseIndex;
    }

    @Override
    public boolean test(Object value) {
        // The value must match the chosen case: a List for 0, an AccountResponse for 1, a
        // WalletTable for 2 and a String otherwise. A value of another type throws
        // ClassCastException, while null passes the cast and reaches the helper.
        switch (caseIndex) {
            case 0:
                return AgentVotePresenter.isViewActive(agentVotePresenter, (List) value);
            case 1:
                return AgentVotePresenter.isAccountViewActive(agentVotePresenter, (AccountResponse) value);
            case 2:
                return AgentVotePresenter.isWalletTableViewActive(agentVotePresenter, (WalletTable) value);
            case 3:
                return AgentVotePresenter$getPurchaseVote$1.isPurchaseVoteViewActive(agentVotePresenter, (String) value);
            default:
                return AgentVotePresenter$refreshWeight$1.isRefreshWeightViewActive(agentVotePresenter, (String) value);
        }
    }
}
