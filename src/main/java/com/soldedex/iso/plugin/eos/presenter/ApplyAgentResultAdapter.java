/*
 * Routes items from an Rx stream to one of two static presenter handlers, picked by the mode fixed
 * at construction.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.netcore.api3.ApiResponse;

public final class ApplyAgentResultAdapter implements io.reactivex.functions.Consumer {
    public final int mode;
    public final ApplyAgentPresenter presenter;

    public ApplyAgentResultAdapter(ApplyAgentPresenter applyAgentPresenter, int mode) {
        this.mode = mode;
        this.presenter = applyAgentPresenter;
    }

    @Override
public final void accept(Object obj) {
        // Mode 0 expects an ApiResponse for the upload handler and any other mode expects a
        // WalletTable; an item of the other type fails the cast with ClassCastException.
        switch (this.mode) {
            case 0:
                ApplyAgentPresenter.onUploadImageResponse(this.presenter, (ApiResponse) obj);
                return;
            default:
                ApplyAgentPresenter.onWalletLoaded(this.presenter, (WalletTable) obj);
                return;
        }
    }
}
