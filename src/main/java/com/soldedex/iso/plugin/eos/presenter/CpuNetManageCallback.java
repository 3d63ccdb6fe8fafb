package com.soldedex.iso.plugin.eos.presenter;

public final class CpuNetManageCallback implements
    io.reactivex.functions.Consumer
     {
    public final int selector;
    public final com.soldedex.iso.plugin.eos.presenter.CpuNetManagePresenter presenter;
    public CpuNetManageCallback(com.soldedex.iso.plugin.eos.presenter.CpuNetManagePresenter thisarg, int id) { presenter = thisarg; selector = id; }
    @Override
    public final void accept(java.lang.Object p) {
        // Selector 0 expects the SOLLAZA balance as a String. Any other selector expects an
        // AccountResponse, and a mismatched type throws ClassCastException.
        switch (selector) {
            case 0: CpuNetManagePresenter.onSollazaBalance(presenter, (java.lang.String) p); break;
            default: CpuNetManagePresenter.onVoteAccountLoaded(presenter, (io.solvotec.jeos.net.response.AccountResponse) p); break;
        }
    }
}
