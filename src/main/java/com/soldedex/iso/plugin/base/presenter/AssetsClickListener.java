/*
 * Routes a view click to one of two static handlers on BaseAssetsPresenter, passing along the
 * presenter captured at construction and the clicked view.
 */
package com.soldedex.iso.plugin.base.presenter;

import android.view.View;

public final class AssetsClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseAssetsPresenter presenter;

    public AssetsClickListener(BaseAssetsPresenter baseAssetsPresenter, int i) {
        kind = i;
        presenter = baseAssetsPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens wallet management; any other value goes to the action view handler.
        switch (kind) {
            case 0:
                BaseAssetsPresenter.openWalletManage(presenter, view);
                return;
            default:
                BaseAssetsPresenter.onActionViewClick(presenter, view);
                return;
        }
    }
}
