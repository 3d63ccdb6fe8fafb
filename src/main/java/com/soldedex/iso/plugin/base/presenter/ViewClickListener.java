package com.soldedex.iso.plugin.base.presenter;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Shared instances are enough because kind is the only state. Kind 0 opens the token search and
     * any other kind the wallet select screen, as BaseAssetsPresenter's own listeners do.
     */
    public static final ViewClickListener zeroKindInstance = new ViewClickListener(0);
    public static final ViewClickListener oneKindInstance = new ViewClickListener(1);
    public final int kind;

    public ViewClickListener(int i) {
        kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/imported/token/search").navigation();
                return;
            default:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/main/walletselect").navigation();
                return;
        }
    }
}
