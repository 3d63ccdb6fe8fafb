/*
 * Passes Throwables from an RxJava error Consumer, together with the presenter held here, to a
 * static failure handler. Selector 0 reaches onCancelFailed, and any other value reaches
 * onRefreshFailed. A non-Throwable value throws ClassCastException.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class AgentDetailsErrorHandler implements
    io.reactivex.functions.Consumer
     {
    public final int selector;
    public final com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter presenter;
    public AgentDetailsErrorHandler(com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter thisarg, int id) { presenter = thisarg; selector = id; }
    @Override
    public final void accept(java.lang.Object p) {
        switch (selector) {
            case 0: AgentDetailsPresenter$getOperationCancelled$1.onCancelFailed(presenter, (java.lang.Throwable) p); break;
            default: AgentDetailsPresenter$refreshWeight$1.onRefreshFailed(presenter, (java.lang.Throwable) p); break;
        }
    }
}
