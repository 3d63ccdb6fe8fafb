/*
 * Keeps three shared click listeners, each holding only its mode, that call static view handlers
 * on three different presenters without referencing any presenter instance.
 */
package com.soldedex.iso.plugin.eos.presenter;

import android.view.View;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int mode;
    public static final ViewClickDispatcher cpuNetManageClick = new ViewClickDispatcher(0);
    public static final ViewClickDispatcher nodeVoteNewClick = new ViewClickDispatcher(1);
    public static final ViewClickDispatcher ramManageClick = new ViewClickDispatcher(2);

    public ViewClickDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls navigateRedeemOthers, 1 calls onIncomeClick, and 2 or any other value calls
        // onNoticeDismiss, so ramManageClick is served by the default branch.
        switch (this.mode) {
            case 0:
                CpuNetManagePresenter.navigateRedeemOthers(view);
                return;
            case 1:
                NodeVoteNewPresenter.onIncomeClick(view);
                return;
            default:
                RamManagePresenter.onNoticeDismiss(view);
                return;
        }
    }
}
