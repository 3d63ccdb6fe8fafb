/*
 * Binds one presenter to one token list for two RxJava roles. As a Maybe source it asks the
 * presenter to update assets from the tokens through the emitter. As a Consumer it receives the
 * Disposable and logs the start of a balance query.
 */
package com.soldedex.iso.plugin.base.presenter;

import java.util.List;

public final class AssetsSubscriptionHandler implements io.reactivex.MaybeOnSubscribe, io.reactivex.functions.Consumer {
    public final BaseAssetsPresenter presenter;
    /**
     * The list is stored by reference, so both callbacks see any later change to it.
     */
    public final List tokens;

    public AssetsSubscriptionHandler(BaseAssetsPresenter baseAssetsPresenter, List list) {
        presenter = baseAssetsPresenter;
        tokens = list;
    }

    @Override
    public final void subscribe(io.reactivex.MaybeEmitter emitter) {
        BaseAssetsPresenter$observalWalletToken$1.updateAssetsFromTokens(presenter, tokens, emitter);
    }

    @Override
    public final void accept(Object obj) {
        BaseAssetsPresenter.logQueryBalanceStart(presenter, tokens, (io.reactivex.disposables.Disposable) obj);
    }
}
