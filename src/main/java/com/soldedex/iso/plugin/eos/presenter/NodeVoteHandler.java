/*
 * Forwards RxJava result and error callbacks of NodeVoteNewPresenter to its static helpers,
 * choosing the helper by the construction index. test ignores the index and always casts the value
 * to a List of wallets.
 */
package com.soldedex.iso.plugin.eos.presenter;

import io.solvotec.jeos.net.response.AccountResponse;

import java.util.List;

public final class NodeVoteHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final NodeVoteNewPresenter nodeVotePresenter;
    public final int caseIndex;

    public NodeVoteHandler(NodeVoteNewPresenter nodeVotePresenter, int caseIndex) {
        this.nodeVotePresenter = nodeVotePresenter;
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object value) {
        // Only index 1 expects an AccountResponse, which goes to handleVoteMessageResponse. Index
        // 0 sends a Throwable to handleAlreadyListError, and index 2 or above sends a Throwable to
        // handleListVoteError.
        switch (caseIndex) {
            case 0:
                NodeVoteNewPresenter.handleAlreadyListError(nodeVotePresenter, (Throwable) value);
                break;
            case 1:
                NodeVoteNewPresenter.handleVoteMessageResponse(nodeVotePresenter, (AccountResponse) value);
                break;
            default:
                NodeVoteNewPresenter.handleListVoteError(nodeVotePresenter, (Throwable) value);
                break;
        }
    }

    @Override
    public boolean test(Object wallets) {
        return NodeVoteNewPresenter.isWalletPublicViewActive(nodeVotePresenter, (List) wallets);
    }
}
