/*
 * Delivers NodeVoteNewPresenter results arriving as an AccountResponse, an ApiResponse or a String
 * to the matching static handler, with the construction index choosing the handler in accept. test
 * does not depend on the index and always asks isVoteMessageViewActive about an AccountResponse.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.netcore.api3.ApiResponse;

import io.solvotec.jeos.net.response.AccountResponse;

public final class NodeVoteResultHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final NodeVoteNewPresenter nodeVotePresenter;
    public final int caseIndex;

    public NodeVoteResultHandler(NodeVoteNewPresenter nodeVotePresenter, int caseIndex) {
        this.nodeVotePresenter = nodeVotePresenter;
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object value) {
        // For example, index 1 has no case, so its value is cast to String and goes to
        // handleWalletResult, as with 3 or any other unlisted index.
        switch (caseIndex) {
            case 0:
                NodeVoteNewPresenter.handleAlreadyListResponse(nodeVotePresenter, (AccountResponse) value);
                break;
            case 2:
                NodeVoteNewPresenter.onApiResponse(nodeVotePresenter, (ApiResponse) value);
                break;
            default:
                NodeVoteNewPresenter$refreshWeight$1.handleWalletResult(nodeVotePresenter, (String) value);
                break;
        }
    }

    @Override
    public boolean test(Object value) {
        return NodeVoteNewPresenter.isVoteMessageViewActive(nodeVotePresenter, (AccountResponse) value);
    }
}
