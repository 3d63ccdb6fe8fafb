/*
 * Without any mode, each instance both consumes String items through onStringReceived and, as an
 * Observable source, calls subscribeSource with the subscriber's emitter every time something
 * subscribes.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class CreateAccountAdapter implements io.reactivex.functions.Consumer, io.reactivex.ObservableOnSubscribe {
    public final CreateAccountPresenter presenter;

    public CreateAccountAdapter(CreateAccountPresenter createAccountPresenter) {
        this.presenter = createAccountPresenter;
    }

    @Override
public final void accept(Object obj) {
        CreateAccountPresenter.onStringReceived(this.presenter, (String) obj);
    }

    @Override
public final void subscribe(io.reactivex.ObservableEmitter observableEmitter) {
        CreateAccountPresenter.subscribeSource(this.presenter, observableEmitter);
    }
}
