package com.soldedex.iso.plugin.base.presenter;

import ah.e_2;

public final class GasAddressMapper implements xa.d {
    public final int kind;
    public final e_2 client;

    public GasAddressMapper(e_2 e, int i) {
        kind = i;
        client = e;
    }

    @Override
    public final Object apply(Object obj) {
        // Both kinds use the same client and address string. Only the flowable built from them
        // differs.
        switch (kind) {
            case 0:
                return GasSettingCustomPresenter.buildEstimateGasFlowable(client, (String) obj);
            default:
                return GasSettingPresenter.buildGasRequestFlowable(client, (String) obj);
        }
    }
}
