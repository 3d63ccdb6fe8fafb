/*
 * Combines four callback roles for NodeVoteNewPresenter: an error consumer, a predicate, a mapping
 * function and a refresh listener. Each role forwards the presenter and the cast argument to a
 * static helper. Only test reads the construction index; accept, apply and the listener method i
 * always call the same helper.
 */
package com.soldedex.iso.plugin.eos.presenter;

import io.solvotec.jeos.net.response.AccountResponse;

public final class NodeVoteFlowHandler implements
        io.reactivex.functions.Consumer,
        io.reactivex.functions.Predicate,
        io.reactivex.functions.Function,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public final NodeVoteNewPresenter nodeVotePresenter;
    public final int caseIndex;

    public NodeVoteFlowHandler(NodeVoteNewPresenter presenter, int caseIndex) {
        this.nodeVotePresenter = presenter;
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object throwable) {
        // Every value reaching accept is cast to Throwable, whatever the index.
        NodeVoteNewPresenter.handleVoteListError(nodeVotePresenter, (Throwable) throwable);
    }

    @Override
    public void i(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        NodeVoteNewPresenter.onRefreshLoad(nodeVotePresenter, refreshLayout);
    }

    @Override
    public boolean test(Object value) {
        // Index 1 checks an AccountResponse. Index 0 and every other index check a String through
        // isPasswordViewActive.
        switch (caseIndex) {
            case 1:
                return NodeVoteNewPresenter.isAlreadyListViewActive(nodeVotePresenter, (AccountResponse) value);
            default:
                return NodeVoteNewPresenter$refreshWeight$1.isPasswordViewActive(nodeVotePresenter, (String) value);
        }
    }

    @Override
    public Object apply(Object account) {
        // Returns whatever buildVoteMessage returns, so that helper sets the element type of the
        // mapped stream.
        return NodeVoteNewPresenter.buildVoteMessage(nodeVotePresenter, (AccountResponse) account);
    }
}
