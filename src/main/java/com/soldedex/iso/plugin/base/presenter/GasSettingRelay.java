/*
 * Connects a GasSettingPresenter to its EIP-1559 refresh. As a Function it turns each Long it
 * receives into the presenter's refresh result, and as a Consumer it hands results on to
 * handleGasInfoResult.
 */
package com.soldedex.iso.plugin.base.presenter;

public final class GasSettingRelay implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    public final GasSettingPresenter presenter;

    public GasSettingRelay(GasSettingPresenter gasSettingPresenter) {
        presenter = gasSettingPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The value is passed through without a cast, so this role accepts any type.
        GasSettingPresenter.handleGasInfoResult(presenter, obj);
    }

    @Override
    public final Object apply(Object obj) {
        return GasSettingPresenter.refreshGasInfoEIP1559Tick(presenter, (Long) obj);
    }
}
