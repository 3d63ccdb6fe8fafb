/*
 * Routes an RxJava error callback to one of four AgentVotePresenter error handlers. The index
 * fixed at construction picks the handler, and accept passes it the presenter and the value cast
 * to Throwable.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class AgentVoteErrorConsumer implements io.reactivex.functions.Consumer {
    public final AgentVotePresenter agentVotePresenter;
    public final int caseIndex;

    public AgentVoteErrorConsumer(AgentVotePresenter agentVotePresenter, int caseIndex) {
        this.agentVotePresenter = agentVotePresenter;
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object error) {
        // Index 0 reaches its own case even though it is listed after default. Index 3 and every
        // other unlisted index go to onVoteFailed.
        switch (caseIndex) {
            case 1:
                AgentVotePresenter.onVoteListError(agentVotePresenter, (Throwable) error);
                break;
            case 2:
                AgentVotePresenter.onWalletError(agentVotePresenter, (Throwable) error);
                break;
            default:
                AgentVotePresenter$getPurchaseVote$1.onVoteFailed(agentVotePresenter, (Throwable) error);
                break;
            case 0:
                AgentVotePresenter.onVoteMessageError(agentVotePresenter, (Throwable) error);
                break;
        }
    }
}
