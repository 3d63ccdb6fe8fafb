/*
 * Provides shared, stateless click listeners for dialog and alert buttons across several
 * presenters. Each handler is a static method that takes only the View, so no presenter is held
 * and one instance can serve any screen.
 */
package com.soldedex.iso.plugin.eos.presenter;

// Click listener that dispatches to a static presenter handler chosen by selector
public final class PresenterClickListener implements android.view.View.OnClickListener {
    /**
     * HANDLER_0 to HANDLER_4 carry selectors 0 to 4. Selector 4, and any value a new instance is
     * given outside 0 to 3, reaches SelectVotePresenter.onDialogButtonClick.
     */
    public static final PresenterClickListener HANDLER_0 = new PresenterClickListener(0);
    public static final PresenterClickListener HANDLER_1 = new PresenterClickListener(1);
    public static final PresenterClickListener HANDLER_2 = new PresenterClickListener(2);
    public static final PresenterClickListener HANDLER_3 = new PresenterClickListener(3);
    public static final PresenterClickListener HANDLER_4 = new PresenterClickListener(4);
    public final int selector;
    public PresenterClickListener(int id) { selector = id; }
    @Override
    public final void onClick(android.view.View v) {
        switch (selector) {
            case 0: CpuNetManagePresenter.noOpClick(v); break;
            case 1: EosPresenter.onResNotEnoughAlertCancel(v); break;
            case 2: NodeVoteNewPresenter.onPledgeAlertDismiss(v); break;
            case 3: SelectVotePresenter.onDialogClick(v); break;
            default: SelectVotePresenter.onDialogButtonClick(v); break;
        }
    }
}
