package com.soldedex.iso.plugin.eos.presenter;

public final class NodeVoteCallback implements 
    xa.c_2, 
    sa.i_2
     {
    public final int selector;
    public final com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter presenter;
    public NodeVoteCallback(com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter thisarg, int id) { presenter = thisarg; selector = id; }
    @Override
    public final void accept(java.lang.Object p) {
        // Selector 0 expects an ApiResponse. Every other value expects a List.
        switch (selector) {
            case 0: NodeVoteNewPresenter.handleVoteListResponse(presenter, (com.soldedex.iso.netcore.api3.ApiResponse) p); break;
            default: NodeVoteNewPresenter.handleWalletPublicList(presenter, (java.util.List) p); break;
        }
    }
    @Override
    public final void subscribe(sa.h_2 p) throws java.io.IOException {
        NodeVoteNewPresenter.subscribeAccountInfo(presenter, p);
    }
}
