/*
 * Handles two clicks for a TransferPresenter: kind 0 forwards the view to
 * TransferPresenter$initView$5.onInnerViewClick, and any other kind forwards it to
 * TransferPresenter.onContactsClick.
 */
package com.soldedex.iso.plugin.tron.presenter;

import android.view.View;

public final class TransferClickListener implements View.OnClickListener {
    /**
     * Only 0 is special; every other value selects onContactsClick.
     */
    public final int kind;
    public final TransferPresenter presenter;

    public TransferClickListener(TransferPresenter transferPresenter, int i) {
        this.kind = i;
        this.presenter = transferPresenter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TransferPresenter$initView$5.onInnerViewClick(this.presenter, view);
                return;
            default:
                TransferPresenter.onContactsClick(this.presenter, view);
                return;
        }
    }
}
