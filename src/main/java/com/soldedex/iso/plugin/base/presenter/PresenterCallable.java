package com.soldedex.iso.plugin.base.presenter;

import java.util.concurrent.Callable;

import org.web3j.protocol.core.RemoteCall;

public final class PresenterCallable implements Callable {
    public final int kind;
    public final Object target;

    /**
     * Target type must fit kind: 0 needs a GasSettingCustomPresenter, 1 a GasSettingPresenter, and
     * anything else a RemoteCall. A mismatch throws ClassCastException from call.
     */
    public PresenterCallable(Object obj, int i) {
        kind = i;
        target = obj;
    }

    // Kinds 0 and 1 run presenter work; any other kind sends the wrapped request.
    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0:
                return GasSettingCustomPresenter.fetchCustomGasSettings((GasSettingCustomPresenter) target);
            case 1:
                return GasSettingPresenter.fetchGasSettings((GasSettingPresenter) target);
            default:
                return ((RemoteCall) target).send();
        }
    }
}
