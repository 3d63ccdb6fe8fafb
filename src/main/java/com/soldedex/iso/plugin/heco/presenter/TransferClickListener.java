/*
 * Forwards clicks to TransferPresenter's static handlers, passing the presenter and the clicked
 * view: kind 0 goes to onAddressBookClick and any other kind to onScanClick.
 */
package com.soldedex.iso.plugin.heco.presenter;

import android.view.View;

public final class TransferClickListener implements View.OnClickListener {

    public final int kind;
    public final TransferPresenter presenter;

    public TransferClickListener(TransferPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 is tested; every other value falls to the scan handler.
        switch (kind) {
            case 0:
                TransferPresenter.onAddressBookClick(presenter, view);
                break;
            default:
                TransferPresenter.onScanClick(presenter, view);
                break;
        }
    }
}
