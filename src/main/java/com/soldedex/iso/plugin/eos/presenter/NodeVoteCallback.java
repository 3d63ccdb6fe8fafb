/*
 * Serves a NodeVoteNewPresenter as both a Consumer and a Flowable source. On the Consumer path,
 * selector 0 takes an ApiResponse and any other selector takes a List of wallet publics.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class NodeVoteCallback implements 
    io.reactivex.functions.Consumer, 
    io.reactivex.FlowableOnSubscribe
     {
    public final int selector;
    public final com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter presenter;
    public NodeVoteCallback(com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter thisarg, int id) { presenter = thisarg; selector = id; }
    @Override
    public final void accept(java.lang.Object p) {
        switch (selector) {
            case 0: NodeVoteNewPresenter.handleVoteListResponse(presenter, (com.soldedex.iso.netcore.api3.ApiResponse) p); break;
            default: NodeVoteNewPresenter.handleWalletPublicList(presenter, (java.util.List) p); break;
        }
    }
    @Override
    public final void subscribe(io.reactivex.FlowableEmitter p) throws java.io.IOException {
        NodeVoteNewPresenter.subscribeAccountInfo(presenter, p);
    }
}
