/*
 * Acts as an RxJava Predicate for one AgentDetailsPresenter and returns whatever boolean the
 * chosen static check returns. Selectors 0 and 1 test Lists, selector 2 an AccountResponse, and
 * selectors 3 and 4 Strings. Each value is cast first, so a value of the wrong type throws
 * ClassCastException instead of returning false.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class AgentDetailsFilter implements
    io.reactivex.functions.Predicate
     {
    public final int selector;
    public final com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter presenter;
    public AgentDetailsFilter(com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter thisarg, int id) { presenter = thisarg; selector = id; }
    @Override
    public final boolean test(java.lang.Object p) {
        switch (selector) {
            case 0: return AgentDetailsPresenter.isVoteListActive(presenter, (java.util.List) p);
            case 1: return AgentDetailsPresenter.isAgentListActive(presenter, (java.util.List) p);
            case 2: return AgentDetailsPresenter.isAccountActive(presenter, (io.solvotec.jeos.net.response.AccountResponse) p);
            case 3: return AgentDetailsPresenter$getOperationCancelled$1.isViewActiveForPassword(presenter, (java.lang.String) p);
            case 4: return AgentDetailsPresenter$getPurchaseVote$1.isViewActiveForPassword(presenter, (java.lang.String) p);
            // Selector 5 and any value outside 0 to 4 reach the check in
            // AgentDetailsPresenter$refreshWeight$1.
            default: return AgentDetailsPresenter$refreshWeight$1.isViewActiveForPassword(presenter, (java.lang.String) p);
        }
    }
}
