/*
 * Feeds a GasSettingPresenter from several RxJava streams with one Consumer class. The kind picks
 * both the handler and the expected value type: a gas price as BigInteger, an estimate-gas
 * response, a load error, or refreshed EIP-1559 gas info.
 */
package com.soldedex.iso.plugin.base.presenter;

import com.soldedex.iso.netcore.bean.GasInfoEIP1559;

import java.math.BigInteger;
import org.web3j.protocol.core.methods.response.EthEstimateGas;

public final class GasSettingConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final GasSettingPresenter presenter;

    public GasSettingConsumer(GasSettingPresenter gasSettingPresenter, int i) {
        kind = i;
        presenter = gasSettingPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 2 are exact matches; any other value, not only 3, takes the EIP-1559 branch
        // and so must receive a GasInfoEIP1559.
        switch (kind) {
            case 0:
                GasSettingPresenter.onGasPriceLoaded(presenter, (BigInteger) obj);
                return;
            case 1:
                GasSettingPresenter.handleEstimateGasResult(presenter, (EthEstimateGas) obj);
                return;
            case 2:
                GasSettingPresenter.onGasLoadError(presenter, (Throwable) obj);
                return;
            default:
                GasSettingPresenter.onGasInfoEIP1559Refreshed(presenter, (GasInfoEIP1559) obj);
                return;
        }
    }
}
