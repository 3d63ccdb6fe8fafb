/*
 * Consumes Integer results and forwards each to a presenter handler picked by kind: 0 to
 * ImportTronAccountPresenter.onWalletWritten, 1 to
 * ImportTronAccountPresenter.applyDefaultWalletName, and any other kind to
 * ConfirmTransferPresenter.onTransferSuccessNext.
 */
package com.soldedex.iso.plugin.tron.presenter;

import com.soldedex.iso.plugin.base.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

public final class PresenterIntConsumer implements Consumer {
    public final int kind;
    /**
     * Cast per branch, so it must be an ImportTronAccountPresenter for kinds 0 and 1 and a
     * ConfirmTransferPresenter otherwise.
     */
    public final BasePresenter presenter;

    public PresenterIntConsumer(BasePresenter basePresenter, int i) {
        this.kind = i;
        this.presenter = basePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ImportTronAccountPresenter.onWalletWritten((ImportTronAccountPresenter) this.presenter, (Integer) obj);
                return;
            case 1:
                ImportTronAccountPresenter.applyDefaultWalletName((ImportTronAccountPresenter) this.presenter, (Integer) obj);
                return;
            default:
                ConfirmTransferPresenter.onTransferSuccessNext((ConfirmTransferPresenter) this.presenter, (Integer) obj);
                return;
        }
    }
}
