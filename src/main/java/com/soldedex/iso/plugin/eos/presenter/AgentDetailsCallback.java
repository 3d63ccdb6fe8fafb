/*
 * Passes each value an RxJava Consumer receives to a static handler for one AgentDetailsPresenter.
 * The handler is chosen by the selector fixed at construction. Selector 0 takes a List and
 * selector 1 an AccountResponse. Selector 2 takes a String in
 * AgentDetailsPresenter$getOperationCancelled$1, and any other selector takes a String in
 * AgentDetailsPresenter$getPurchaseVote$1. Each value is cast to the handler's parameter type, so
 * a selector paired with a stream of another type throws ClassCastException.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class AgentDetailsCallback implements
    io.reactivex.functions.Consumer
     {
    public final int selector;
    public final com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter presenter;
    public AgentDetailsCallback(com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter thisarg, int id) { presenter = thisarg; selector = id; }
    @Override
    public final void accept(java.lang.Object p) {
        switch (selector) {
            case 0: AgentDetailsPresenter.onListResult(presenter, (java.util.List) p); break;
            case 1: AgentDetailsPresenter.onAccountResult(presenter, (io.solvotec.jeos.net.response.AccountResponse) p); break;
            case 2: AgentDetailsPresenter$getOperationCancelled$1.onPasswordEntered(presenter, (java.lang.String) p); break;
            default: AgentDetailsPresenter$getPurchaseVote$1.onPasswordEntered(presenter, (java.lang.String) p); break;
        }
    }
}
