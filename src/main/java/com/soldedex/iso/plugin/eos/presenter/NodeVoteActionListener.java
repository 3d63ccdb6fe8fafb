/*
 * Serves as a click listener for a NodeVoteNewPresenter. Selector 0 runs onClearSearchClick, and
 * any other selector runs onVoteConfirmClick, with the clicked View passed on.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class NodeVoteActionListener implements 
    android.view.View.OnClickListener
     {
    public final int selector;
    public final com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter presenter;
    public NodeVoteActionListener(com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter thisarg, int id) { presenter = thisarg; selector = id; }
    @Override
    public final void onClick(android.view.View p) {
        switch (selector) {
            case 0: NodeVoteNewPresenter.onClearSearchClick(presenter, p); break;
            default: NodeVoteNewPresenter.onVoteConfirmClick(presenter, p); break;
        }
    }
}
