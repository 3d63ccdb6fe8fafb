package com.soldedex.iso.plugin.eos.presenter;

/**
 * Both callbacks forward to static presenter methods. accept casts its item to String, so any
 * other type throws ClassCastException.
 */
public final class CreateAccountAdapter implements xa.c_2, sa.r_2 {
    public final CreateAccountPresenter presenter;

    public CreateAccountAdapter(CreateAccountPresenter createAccountPresenter) {
        this.presenter = createAccountPresenter;
    }

    @Override
public final void accept(Object obj) {
        CreateAccountPresenter.onStringReceived(this.presenter, (String) obj);
    }

    @Override
public final void subscribe(sa.q_2 observableEmitter) {
        CreateAccountPresenter.subscribeSource(this.presenter, observableEmitter);
    }
}
