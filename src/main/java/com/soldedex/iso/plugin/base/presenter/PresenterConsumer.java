/*
 * Lets one Consumer type feed three different presenters by storing each as BasePresenter and
 * downcasting by kind. Kind 0 needs a BaseAssetsPresenter with a String, kind 1 a
 * GasSettingPresenter with an address String, and other kinds a WalletPresenter with a Throwable.
 * A presenter of the wrong subclass throws ClassCastException on the first value.
 */
package com.soldedex.iso.plugin.base.presenter;

public final class PresenterConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final BasePresenter presenter;

    public PresenterConsumer(BasePresenter basePresenter, int i) {
        kind = i;
        presenter = basePresenter;
    }

    // The kind selects which presenter the value is delivered to.
    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                BaseAssetsPresenter.syncTokensOnChange((BaseAssetsPresenter) presenter, (String) obj);
                return;
            case 1:
                GasSettingPresenter.onGasAddressReceived((GasSettingPresenter) presenter, (String) obj);
                return;
            default:
                WalletPresenter.logWalletError((WalletPresenter) presenter, (Throwable) obj);
                return;
        }
    }
}
