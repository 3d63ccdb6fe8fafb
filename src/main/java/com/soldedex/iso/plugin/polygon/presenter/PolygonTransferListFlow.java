package com.soldedex.iso.plugin.polygon.presenter;

import java.util.ArrayList;

import sa.h_2;
import sa.i_2;
import xa.f_2;

/**
 * There is no kind here: test always checks isLifecycleActive on an ArrayList, and subscribe
 * always loads the transfer list into the emitter.
 */
public final class PolygonTransferListFlow implements i_2, f_2 {
    public final TransferPresenter presenter;

    public PolygonTransferListFlow(TransferPresenter transferPresenter) {
        this.presenter = transferPresenter;
    }

    @Override
    public final boolean test(Object obj) {
        return TransferPresenter$addEditAccountChangedListener$1.isLifecycleActive(this.presenter, (ArrayList) obj);
    }

    @Override
    public final void subscribe(h_2 emitter) {
        TransferPresenter.loadTransferList(this.presenter, emitter);
    }
}
