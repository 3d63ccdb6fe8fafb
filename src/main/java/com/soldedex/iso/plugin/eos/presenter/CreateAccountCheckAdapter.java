/*
 * Gives the account-creation presenter a filter chosen by mode and a consumer that passes Boolean
 * items to handleInitDataResult in every mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

import java.util.List;

public final class CreateAccountCheckAdapter implements io.reactivex.functions.Predicate, io.reactivex.functions.Consumer {
    public final int mode;
    public final CreateAccountPresenter presenter;

    public CreateAccountCheckAdapter(CreateAccountPresenter createAccountPresenter, int mode) {
        this.mode = mode;
        this.presenter = createAccountPresenter;
    }

    @Override
public final void accept(Object obj) {
        CreateAccountPresenter.handleInitDataResult(this.presenter, (Boolean) obj);
    }

    @Override
public final boolean test(Object obj) {
        // Mode 0 tests a List with isWalletViewActive; any other value tests a String with the
        // checkBalance view check, so the stream's item type must match the mode.
        switch (this.mode) {
            case 0:
                return CreateAccountPresenter.isWalletViewActive(this.presenter, (List) obj);
            default:
                return CreateAccountPresenter$checkBalance$3$1.isViewAlive(this.presenter, (String) obj);
        }
    }
}
