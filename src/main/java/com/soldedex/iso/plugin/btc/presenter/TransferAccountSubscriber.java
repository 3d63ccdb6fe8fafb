package com.soldedex.iso.plugin.btc.presenter;

import com.soldedex.iso.netcore.api3.ApiResponse;

import java.util.ArrayList;

import sa.h_2;
import sa.i_2;
import xa.c_2;
import xa.f_2;

/**
 * Carries no mode. One instance is the source of account changes, the consumer of ApiResponse
 * values and the filter on ArrayList values.
 */
public final class TransferAccountSubscriber
    implements i_2, c_2, f_2 {

    public final TransferPresenter presenter;

    public TransferAccountSubscriber(TransferPresenter origin) {
        this.presenter = origin;
    }

    @Override
    public final void subscribe(h_2 emitter) {
        TransferPresenter.subscribeAccountChanges(presenter, emitter);
    }

    @Override
    public final void accept(Object obj) {
        TransferPresenter.applyApiResponse(presenter, (ApiResponse) obj);
    }

    @Override
    public final boolean test(Object obj) {
        return TransferPresenter$addEditAccountChangedListener$1.isAlive(presenter, (ArrayList) obj);
    }
}
