/*
 * Serves as a click listener for a NodeVoteNewPresenter. Selector 0 runs onModeOneClick, and any
 * other selector runs onVoteButtonClick, with the clicked View passed on.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class NodeVoteClickListener implements 
    android.view.View.OnClickListener
     {
    public final int selector;
    public final com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter presenter;
    public NodeVoteClickListener(com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter thisarg, int id) { presenter = thisarg; selector = id; }
    @Override
    public final void onClick(android.view.View p) {
        switch (selector) {
            case 0: NodeVoteNewPresenter.onModeOneClick(presenter, p); break;
            default: NodeVoteNewPresenter.onVoteButtonClick(presenter, p); break;
        }
    }
}
