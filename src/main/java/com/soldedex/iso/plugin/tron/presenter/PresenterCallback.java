/*
 * Routes RxJava callbacks to static presenter handlers, picking the handler by the kind fixed at
 * construction. As a Consumer, kinds 0 to 2 go to TransferPresenter with a public-key List, a
 * ResourceResponse or a balance Pair. Any other kind sends an ArrayList to the
 * TransferPresenter$addEditAccountChangedListener$1 history handler. As an Observable source it
 * always defers to ImportTronAccountPresenter.checkPrivateKeyWallet.
 */
package com.soldedex.iso.plugin.tron.presenter;

import com.soldedex.iso.netcore.bean.tron.bean.ResourceResponse;
import com.soldedex.iso.plugin.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;

public final class PresenterCallback implements Consumer, ObservableOnSubscribe {
    /**
     * Read only by accept; subscribe ignores it.
     */
    public final int kind;
    /**
     * Held as BasePresenter and cast in each branch, so it must be a TransferPresenter for accept
     * and an ImportTronAccountPresenter for subscribe, or a ClassCastException follows.
     */
    public final BasePresenter presenter;

    public PresenterCallback(BasePresenter basePresenter, int i) {
        this.kind = i;
        this.presenter = basePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                TransferPresenter.applyPublicKeyList((TransferPresenter) this.presenter, (List) obj);
                return;
            case 1:
                TransferPresenter.storeResource((TransferPresenter) this.presenter, (ResourceResponse) obj);
                return;
            case 2:
                TransferPresenter.applyBalance((TransferPresenter) this.presenter, (Pair) obj);
                return;
            // Every kind other than 0, 1 or 2 lands here, so obj is then cast to ArrayList.
            default:
                TransferPresenter$addEditAccountChangedListener$1.showHistory((TransferPresenter) this.presenter, (ArrayList) obj);
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ImportTronAccountPresenter.checkPrivateKeyWallet((ImportTronAccountPresenter) this.presenter, emitter);
    }
}
