/*
 * Delivers web3j RPC results to a GasSettingCustomPresenter. Kind 0 takes a gas price response and
 * any other kind an estimate-gas response, each forwarded with the presenter captured at
 * construction.
 */
package com.soldedex.iso.plugin.base.presenter;
import org.web3j.protocol.core.methods.response.EthEstimateGas;

public final class GasCustomConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final GasSettingCustomPresenter presenter;

    public GasCustomConsumer(GasSettingCustomPresenter gasSettingCustomPresenter, int i) {
        kind = i;
        presenter = gasSettingCustomPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The cast depends only on kind, so subscribing one kind to a stream of the other response
        // type throws ClassCastException.
        switch (kind) {
            case 0:
                GasSettingCustomPresenter.handleGasPriceResult(presenter, (org.web3j.protocol.core.methods.response.EthGasPrice) obj);
                return;
            default:
                GasSettingCustomPresenter.handleEstimateGasResult(presenter, (EthEstimateGas) obj);
                return;
        }
    }
}
