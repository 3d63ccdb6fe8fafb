package com.soldedex.iso.plugin.base.presenter;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Shared instances are enough because kind is the only state. The clicked view is passed
     * through unchanged.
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
                BaseAssetsPresenter.openTokenSearch(view);
                return;
            default:
                BaseAssetsPresenter.openWalletSelect(view);
                return;
        }
    }
}
