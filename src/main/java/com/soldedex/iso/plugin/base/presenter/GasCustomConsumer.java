package com.soldedex.iso.plugin.base.presenter;

public final class GasCustomConsumer implements xa.c_2 {
    public final int kind;
    public final GasSettingCustomPresenter presenter;

    public GasCustomConsumer(GasSettingCustomPresenter gasSettingCustomPresenter, int i) {
        kind = i;
        presenter = gasSettingCustomPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 handles a gas price result and any other kind an estimate-gas result. The payload
        // type must match the kind.
        switch (kind) {
            case 0:
                GasSettingCustomPresenter.handleGasPriceResult(presenter, (bh.q_2) obj);
                return;
            default:
                GasSettingCustomPresenter.handleEstimateGasResult(presenter, (bh.o_2) obj);
                return;
        }
    }
}
