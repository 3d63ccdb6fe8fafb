/*
 * Provides three shared error Consumers, each passing a Throwable to a static logging method: kind
 * 0 to TransferPresenter.logPublicKeyError, kind 1 to TransferPresenter.logResourceError, and any
 * other kind to TransferRecordPresenter.logAddressError.
 */
package com.soldedex.iso.plugin.tron.presenter;

import io.reactivex.functions.Consumer;

public final class PresenterErrorHandler implements Consumer {
    public static final PresenterErrorHandler transferErrorHandler = new PresenterErrorHandler(0);
    public static final PresenterErrorHandler transferRetryHandler = new PresenterErrorHandler(1);
    public static final PresenterErrorHandler recordErrorHandler = new PresenterErrorHandler(2);
    /**
     * Fixed per instance; any value outside 0 and 1 behaves like recordErrorHandler.
     */
    public final int kind;

    public PresenterErrorHandler(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                TransferPresenter.logPublicKeyError((Throwable) obj);
                return;
            case 1:
                TransferPresenter.logResourceError((Throwable) obj);
                return;
            default:
                TransferRecordPresenter.logAddressError((Throwable) obj);
                return;
        }
    }
}
