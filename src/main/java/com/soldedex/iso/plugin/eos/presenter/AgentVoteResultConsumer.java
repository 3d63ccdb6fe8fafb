/*
 * Delivers successful RxJava results of the agent-vote requests to AgentVotePresenter. The
 * construction index picks one of five handlers, and accept casts the value to that handler's
 * type. Indices 0 to 3 reach handlers whose names match those at the same indices in
 * AgentVoteErrorConsumer.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.netcore.api3.ApiResponse;

import io.solvotec.jeos.net.response.AccountResponse;

public final class AgentVoteResultConsumer implements io.reactivex.functions.Consumer {
    public final AgentVotePresenter agentVotePresenter;
    public final int caseIndex;

    public AgentVoteResultConsumer(AgentVotePresenter agentVotePresenter, int caseIndex) {
        this.agentVotePresenter = agentVotePresenter;
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object value) {
        // For example, index 3 casts the value to String and calls handleVoteResult. Index 4, or
        // any other unlisted index, falls to default and calls onWeightRefreshed with the String.
        switch (caseIndex) {
            case 1:
                AgentVotePresenter.onVoteListLoaded(agentVotePresenter, (ApiResponse) value);
                break;
            case 2:
                AgentVotePresenter.onWalletLoaded(agentVotePresenter, (WalletTable) value);
                break;
            case 3:
                AgentVotePresenter$getPurchaseVote$1.handleVoteResult(agentVotePresenter, (String) value);
                break;
            case 0:
                AgentVotePresenter.onVoteMessageReceived(agentVotePresenter, (AccountResponse) value);
                break;
            default:
                AgentVotePresenter$refreshWeight$1.onWeightRefreshed(agentVotePresenter, (String) value);
                break;
        }
    }
}
