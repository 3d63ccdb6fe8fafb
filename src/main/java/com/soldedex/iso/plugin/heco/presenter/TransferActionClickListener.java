/*
 * Binds a click on a TransferPresenter view to a static handler: kind 0 calls onTokenChoiceClick
 * and any other kind calls onConfirmClick, both with the clicked view.
 */
package com.soldedex.iso.plugin.heco.presenter;

import android.view.View;

/**
 * {@link TransferPresenter} 内点击监听。
 */
public final class TransferActionClickListener implements View.OnClickListener {

    public final int kind;
    public final TransferPresenter presenter;

    public TransferActionClickListener(TransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Since default covers every kind but 0, a kind of 2 or -1 behaves as a confirm click.
        switch (kind) {
            case 0:
                TransferPresenter.onTokenChoiceClick(presenter, view);
                break;
            default:
                TransferPresenter.onConfirmClick(presenter, view);
                break;
        }
    }
}
