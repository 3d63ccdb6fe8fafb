/*
 * Connects the redeem-for-others streams to the presenter: apply maps an ApiResponse through
 * parseRedeemList, and accept routes items by mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import com.soldedex.iso.netcore.api3.ApiResponse;

import java.util.List;

public final class RedeemOthersResultAdapter implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    public final int mode;
    public final RedeemOthersPresenter presenter;

    public RedeemOthersResultAdapter(RedeemOthersPresenter redeemOthersPresenter, int mode) {
        this.mode = mode;
        this.presenter = redeemOthersPresenter;
    }

    @Override
public final void accept(Object obj) {
        // Mode 0 delivers a List, 2 a Throwable to onWalletError, and 1 or any other value a
        // Throwable to the password error handler.
        switch (this.mode) {
            case 0:
                RedeemOthersPresenter.onPublicWalletsLoaded(this.presenter, (List) obj);
                return;
            case 2:
                RedeemOthersPresenter.onWalletError(this.presenter, (Throwable) obj);
                return;
            default:
                RedeemOthersPresenter$getRedeem$1.onPasswordError(this.presenter, (Throwable) obj);
                return;
        }
    }

    @Override
public final Object apply(Object obj) {
        return RedeemOthersPresenter.parseRedeemList(this.presenter, (ApiResponse) obj);
    }
}
