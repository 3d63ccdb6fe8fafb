/*
 * Maps an address string to a gas request stream built around the web3j Transaction given at
 * construction. Kind 0 uses GasSettingCustomPresenter's estimate-gas builder and any other kind
 * GasSettingPresenter's gas request builder.
 */
package com.soldedex.iso.plugin.base.presenter;

import org.web3j.protocol.core.methods.request.Transaction;

public final class GasAddressMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final Transaction client;

    public GasAddressMapper(Transaction e, int i) {
        kind = i;
        client = e;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                // The incoming value must be a String, or the cast fails.
                return GasSettingCustomPresenter.buildEstimateGasFlowable(client, (String) obj);
            default:
                return GasSettingPresenter.buildGasRequestFlowable(client, (String) obj);
        }
    }
}
